package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

/**
 * Supplies search suggestions to a list adapter. performFiltering queries a suggestion cursor for
 * the typed text, and publishResults swaps that cursor into the adapter.
 */
public final class CursorFilter extends Filter {

    public FilterClient client;

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        Cursor cursor = (Cursor) resultValue;
        return ((SuggestionListAdapter) client).convertToString(cursor);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        SuggestionListAdapter adapter = (SuggestionListAdapter) client;
        String query;
        // A null constraint is queried as the empty string.
        if (constraint == null) {
            query = "";
        } else {
            query = constraint.toString();
        }

        View searchView = adapter.searchView;
        Cursor cursor;
        // suggestions are only queried while the view is shown
        if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.querySuggestions(adapter.searchable, query);
                if (cursor != null) {
                    // Counting inside the try means a RuntimeException it throws is caught and
                    // treated as no results.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                cursor = null;
            }
        } else {
            cursor = null;
        }

        // With no cursor the results report count 0 and null values.
        final FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        FilterClient client = this.client;
        Cursor oldCursor = ((CursorListAdapter) client).cursor;

        // A null result keeps the current cursor, and the same cursor is not swapped in again.
        if (results.values != null && results.values != oldCursor) {
            ((SuggestionListAdapter) client).changeCursor((Cursor) results.values);
        }
    }
}
