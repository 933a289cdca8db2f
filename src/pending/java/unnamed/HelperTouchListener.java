/*
 * Feeds RecyclerView touch events into a drag-and-swipe helper. onTouchEvent2 starts a gesture: it
 * records the starting point, may pick up an item still animating back, and reports true while an
 * item is selected. onTouchStart handles later events: it moves the item, scrolls and redraws on
 * each move, and drops the selection on up or cancel. Both share the helper's active pointer id,
 * where -1 means no pointer is tracked.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class HelperTouchListener implements TouchHandler {
    public final RecyclerItem helper;

    public HelperTouchListener(RecyclerItem helper) {
        this.helper = helper;
    }

    @Override
    public final void onTouchStart(MotionEvent motionEvent) {
        RecyclerItem helper = this.helper;
        ((GestureDetector) helper.gestureDetectorCompat.impl.detector).onTouchEvent(motionEvent);
        VelocityTracker velocityTracker = helper.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        // Without a tracked pointer nothing below applies, but the gesture detector and velocity
        // tracker have already seen the event.
        if (helper.activePointerId == -1) {
            return;
        }
        int actionMasked = motionEvent.getActionMasked();
        int findPointerIndex = motionEvent.findPointerIndex(helper.activePointerId);
        if (findPointerIndex >= 0) {
            helper.checkSwipe(actionMasked, findPointerIndex, motionEvent);
        }
        RecyclerView.ViewHolder viewHolder = helper.selected;
        if (viewHolder == null) {
            return;
        }
        int i = 0;
        // Masked actions follow MotionEvent: 1 up, 2 move, 3 cancel, 6 secondary pointer up. Up
        // and cancel both reach the deselect at the end, cancel only after clearing the velocity
        // tracker.
        if (actionMasked != 1) {
            if (actionMasked == 2) {
                if (findPointerIndex >= 0) {
                    helper.updateOffsets(helper.selectedFlags, findPointerIndex, motionEvent);
                    helper.moveIfNecessary(viewHolder);
                    View view = helper.recyclerView;
                    // Drops any posted run of the scroll task and runs it now, so scrolling is
                    // checked on every move event.
                    DispatchTask dispatchTask = helper.scrollRunnable;
                    view.removeCallbacks(dispatchTask);
                    dispatchTask.run();
                    helper.recyclerView.invalidate();
                    return;
                }
                return;
            } else if (actionMasked != 3) {
                if (actionMasked != 6) {
                    return;
                }
                int actionIndex = motionEvent.getActionIndex();
                if (motionEvent.getPointerId(actionIndex) == helper.activePointerId) {
                    // the active pointer went up, so another pointer takes over
                    if (actionIndex == 0) {
                        i = 1;
                    }
                    helper.activePointerId = motionEvent.getPointerId(i);
                    helper.updateOffsets(helper.selectedFlags, actionIndex, motionEvent);
                    return;
                }
                return;
            } else {
                VelocityTracker velocityTracker2 = helper.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.clear();
                }
            }
        }
        helper.select(null, 0);
        helper.activePointerId = -1;
    }

    @Override
    public final void setEnabled(boolean z) {
        // Only a true argument has an effect, dropping the current selection; false leaves
        // everything unchanged.
        if (!z) {
            return;
        }
        this.helper.select(null, 0);
    }

    @Override
    public final boolean onTouchEvent2(MotionEvent motionEvent) {
        ItemAnimation animation;
        RecyclerItem helper = this.helper;
        ((GestureDetector) helper.gestureDetectorCompat.impl.detector).onTouchEvent(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == 0) {
            // A down event starts a new gesture: the first pointer becomes active, and a fresh
            // velocity tracker replaces any old one, which is recycled first.
            helper.activePointerId = motionEvent.getPointerId(0);
            helper.initialTouchX = motionEvent.getX();
            helper.initialTouchY = motionEvent.getY();
            VelocityTracker velocityTracker = helper.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            helper.velocityTracker = VelocityTracker.obtain();
            if (helper.selected == null) {
                ArrayList arrayList = helper.recoverAnimations;
                if (!arrayList.isEmpty()) {
                    View view = helper.findChildView(motionEvent);
                    // Searches the pending recover animations from newest to oldest for one whose
                    // item view lies under the touch.
                    int size = arrayList.size() - 1;
                    while (true) {
                        if (size < 0) {
                            animation = null;
                            break;
                        }
                        animation = (ItemAnimation) arrayList.get(size);
                        if (animation.viewHolder.itemView == view) {
                            break;
                        }
                        size--;
                    }
                    if (animation != null) {
                        // Subtracting the animation's current offset makes the drag continue from
                        // where the item is drawn now, not from its resting place.
                        helper.initialTouchX -= animation.offsetX;
                        helper.initialTouchY -= animation.offsetY;
                        RecyclerView.ViewHolder viewHolder = animation.viewHolder;
                        helper.endRecoverAnimation(viewHolder, true);
                        // clearView runs only when the view was still in pendingCleanup, and it
                        // leaves that set in the same step.
                        if (helper.pendingCleanup.remove(viewHolder.itemView)) {
                            helper.callback.clearView(helper.recyclerView, viewHolder);
                        }
                        helper.select(viewHolder, animation.actionState);
                        helper.updateOffsets(helper.selectedFlags, 0, motionEvent);
                    }
                }
            }
        } else if (actionMasked != 3 && actionMasked != 1) {
            int i = helper.activePointerId;
            if (i != -1) {
                int findPointerIndex = motionEvent.findPointerIndex(i);
                if (findPointerIndex >= 0) {
                    helper.checkSwipe(actionMasked, findPointerIndex, motionEvent);
                }
            }
        } else {
            // Up and cancel end pointer tracking and drop any selection.
            helper.activePointerId = -1;
            helper.select(null, 0);
        }
        VelocityTracker velocityTracker2 = helper.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        if (helper.selected != null) {
            return true;
        }
        return false;
    }
}
