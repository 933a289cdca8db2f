/*
 * Sums vertical scroll deltas, starting from zero.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps how far a list has been scrolled from its top, in pixels.
 */
public final class ScrollTracker extends RecyclerView.OnScrollListener {
    public int scrolledY;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The total is clamped at zero: at 30 px, a dy of -50 gives 0, not -20.
        scrolledY = Math.max(0, scrolledY + dy);
    }
}
