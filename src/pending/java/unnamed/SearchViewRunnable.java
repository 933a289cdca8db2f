/*
 * Deferred action on a SearchView whose effect is chosen by kind: kind 0 calls u() on the view,
 * and any other kind unbinds its V listener when that listener is a ClosingSearchListener.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int kind;
    public final SearchView searchView;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.searchView.u();
                return;
            default:
                // Listeners of any other type are left bound, so the run ends without change.
                SearchListener listener = this.searchView.V;
                if (listener instanceof ClosingSearchListener) {
                    listener.bind(null);
                    return;
                }
                return;
        }
    }

    public SearchViewRunnable(SearchView view, int kind) {
        this.kind = kind;
        this.searchView = view;
    }
}
