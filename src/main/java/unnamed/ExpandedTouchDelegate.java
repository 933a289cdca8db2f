package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Expands the touch area of the specified view.
 */
public final class ExpandedTouchDelegate extends TouchDelegate {
    public final Rect delegateBounds;
    public final View delegateView;
    public final Rect expandedBounds;
    public final Rect originalBounds;
    /**
     * Also how far a started gesture may drift past the original bounds.
     */
    public final int touchSlop;
    public boolean touchStarted;

    /**
     * @param bounds         The bounds in which a touch starts delegation.
     * @param adjustedBounds The bounds used to translate events into the delegate view.
     * @param delegateView   The View to receive motion events.
     */
    public ExpandedTouchDelegate(final Rect bounds, final Rect adjustedBounds,
                                 final View delegateView) {
        super(bounds, delegateView);

        this.touchSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
        this.originalBounds = new Rect();
        this.expandedBounds = new Rect();
        this.delegateBounds = new Rect();
        this.originalBounds.set(bounds);
        this.expandedBounds.set(bounds);
        // The bounds grow by the slop on each side. For example, slop 8 turns (10,10,50,50) into
        // (2,2,58,58).
        this.expandedBounds.inset(-this.touchSlop, -this.touchSlop);
        this.delegateBounds.set(adjustedBounds);
        this.delegateView = delegateView;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        boolean b3;
        boolean hit = true;
        final int n = (int) motionEvent.getX();
        final int n2 = (int) motionEvent.getY();
        // Only a down (0) inside the original bounds starts delegation. Move (2), up (1) and
        // cancel (3) are forwarded only while one is active.
        switch (motionEvent.getAction()) {
            default: {
                b3 = false;
                break;
            }
            case 3:
                b3 = this.touchStarted;
                // Up and cancel clear the flag. The next down inside the original bounds sets it
                // again.
                this.touchStarted = false;
                break;
            case 1:
            case 2:
                b3 = this.touchStarted;
                if (motionEvent.getAction() == 1) {
                    this.touchStarted = false;
                }
                if (b3 && !this.expandedBounds.contains(n, n2)) {
                    hit = false;
                }
                break;
            case 0:
                b3 = this.originalBounds.contains(n, n2);
                if (b3) {
                    this.touchStarted = true;
                }
                break;
        }
        if (!b3) {
            return false;
        }
        final View view = this.delegateView;
        // A pointer that drifted past the slop keeps its real offset, landing outside the delegate
        // view. One still within slop but outside the delegate bounds is pinned to the delegate's
        // centre.
        if (hit && !this.delegateBounds.contains(n, n2)) {
            motionEvent.setLocation(view.getWidth() / 2, view.getHeight() / 2);
        } else {
            motionEvent.setLocation(n - this.delegateBounds.left, n2 - this.delegateBounds.top);
        }
        return view.dispatchTouchEvent(motionEvent);
    }
}
