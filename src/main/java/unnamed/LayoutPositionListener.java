/*
 * Re-applies the stored open or closed state each time the swipe row is laid out.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

/** On each layout, opens or closes a (possibly recycled) row as the swipe state has it for position. */
public final class LayoutPositionListener implements SwipeLayout.OnLayout {
    public final DexVersion swipeState;
    /**
     * Not final: assigning a new position changes which state the next layout applies.
     */
    public int position;

    public LayoutPositionListener(DexVersion swipeState, int position) {
        this.swipeState = swipeState;
        this.position = position;
    }

    @Override
    public void onLayout(SwipeLayout layout) {
        if (swipeState.isOpen(position)) {
            layout.open();
        } else {
            layout.close();
        }
    }
}
