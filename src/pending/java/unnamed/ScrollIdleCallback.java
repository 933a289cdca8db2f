/*
 * Calls the handler once each time a RecyclerView comes to rest after it has actually moved.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleCallback extends ScrollListener
{
    public final ScrollIdleHandler callback;
    public boolean hasScrolled;

    public ScrollIdleCallback(final ScrollIdleHandler callback) {
        this.callback = callback;
        this.hasScrolled = false;
    }

    @Override
    public final void onScrollStateChanged(final int n, final RecyclerView recyclerView) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. The flag is cleared before the callback, so a
        // touch that never moves the list does not fire it.
        if (n == 0 && this.hasScrolled) {
            this.hasScrolled = false;
            ((ScrollIdleHandler)this.callback).onScrollIdle();
        }
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        // Calls with dx = dy = 0, such as those after a layout pass, leave the flag unchanged.
        if (n != 0 || n2 != 0) {
            this.hasScrolled = true;
        }
    }
}
