package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives scroll callbacks of a {@link RecyclerView}; the default implementations do nothing.
 */
public abstract class ScrollListener {

    public void onScrolled(RecyclerView rv, int dx, int dy) {
    }

    /**
     * newState comes before the view here, unlike in onScrolled.
     */
    public void onScrollStateChanged(int newState, RecyclerView recyclerView) {
    }
}
