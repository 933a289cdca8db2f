/*
 * Builds each spinner row in two steps: a subclass creates a row view only when the list has none
 * to recycle, and bindView then fills it with the item at that position. getView serves the closed
 * spinner and getDropDownView the open list. Both are final, so subclasses shape rows only through
 * newView, newDropDownView and bindView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter that makes a row with newView (newDropDownView for the open spinner) only when no
 * row is recycled, then binds the position's item to it.
 */
public abstract class DropDownAdapter extends BaseAdapter {
    public final Context context;
    public final LayoutInflater inflater;

    public DropDownAdapter(Context context) {
        this.context = context;
        // One inflater is made from the context here and handed to every newView call.
        this.inflater = LayoutInflater.from(context);
    }

    public abstract View newView(LayoutInflater inflater, int position, ViewGroup parent);

    public abstract void bindView(Object item, int position, View view);

    /**
     * By default the open list uses the same row as the closed spinner; override this to give it a
     * different layout.
     */
    public View newDropDownView(int position, ViewGroup parent) {
        return newView(inflater, position, parent);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows the previous item's content, so bindView must reset every
        // part that differs between positions.
        View view = convertView != null ? convertView : newView(inflater, position, parent);
        bindView(getItem(position), position, view);
        return view;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newDropDownView(position, parent);
        bindView(getItem(position), position, view);
        return view;
    }
}
