/*
 * Holds the settings a subclass reads when deciding on dismissal; the fields are 0 and null until
 * they are set.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * A swipe-to-dismiss behaviour's direction and listener, and whether it lets a view be dismissed.
 */
public abstract class SwipeDismissState {
    public int swipeDirection;
    public SwipeDismissBehavior.OnDismissListener listener;

    public abstract boolean canSwipeDismissView(View view);
}
