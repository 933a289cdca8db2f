/*
 * Keeps swipeState in step with one row: starting to open closes the other rows, a finished open
 * or close records the row's state under position, and the start of a close changes nothing.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

/** Records in the swipe state whether the row at position is open. */
public final class SwipePositionListener implements SwipeLayout.SwipeListener {
    public final DexVersion swipeState;
    public int position;

    public SwipePositionListener(DexVersion swipeState, int position) {
        this.swipeState = swipeState;
        this.position = position;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        swipeState.closeAllExcept(layout);
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        swipeState.setOpen(position, true);
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
        swipeState.setOpen(position, false);
    }
}
