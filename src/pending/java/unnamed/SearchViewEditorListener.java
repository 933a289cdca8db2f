/*
 * Handles every editor action, whatever its id or key event, by calling s() on the SearchView and
 * returning true to mark it handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchViewEditorListener implements TextView.OnEditorActionListener {
   public final SearchView searchView;

   public SearchViewEditorListener(SearchView searchView) {
      this.searchView = searchView;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      this.searchView.s();
      return true;
   }
}
