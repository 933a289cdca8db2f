/*
 * Static forwarders from a ViewParent to its nested scrolling callbacks, covering the exchange a
 * nested scroll goes through: start and accept, pre-scroll and scroll, pre-fling and fling, and
 * stop. Each method calls the matching ViewParent method with the same arguments and returns its
 * result unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

public abstract class ViewParentCompat {
    public static void nestedScrollAccepted(
            @NonNull ViewParent viewParent,
            @NonNull View child,
            @NonNull View target,
            int axes
    ) {
        viewParent.onNestedScrollAccepted(child, target, axes);
    }

    /**
     * True means the parent takes part in the nested scroll along the given axes. The accept
     * callback belongs only after a true result.
     */
    public static boolean startNestedScroll(
            @NonNull ViewParent viewParent,
            @NonNull View child,
            @NonNull View target,
            int axes
    ) {
        return viewParent.onStartNestedScroll(child, target, axes);
    }

    public static void stopNestedScroll(@NonNull ViewParent viewParent, @NonNull View target) {
        viewParent.onStopNestedScroll(target);
    }

    /**
     * consumed tells the parent whether the child already used the fling itself.
     */
    public static boolean nestedFling(
            @NonNull ViewParent viewParent,
            @NonNull View target,
            float velocityX,
            float velocityY,
            boolean consumed
    ) {
        return viewParent.onNestedFling(target, velocityX, velocityY, consumed);
    }

    /**
     * A true result means the parent consumed the fling before the child.
     */
    public static boolean nestedPreFling(
            @NonNull ViewParent viewParent,
            @NonNull View target,
            float velocityX,
            float velocityY
    ) {
        return viewParent.onNestedPreFling(target, velocityX, velocityY);
    }

    /**
     * The parent writes what it used into consumed[0] for x and consumed[1] for y, so the array
     * needs at least two elements.
     */
    public static void nestedPreScroll(
            @NonNull ViewParent viewParent,
            @NonNull View target,
            int dx,
            int dy,
            @NonNull int[] consumed
    ) {
        viewParent.onNestedPreScroll(target, dx, dy, consumed);
    }

    public static void nestedScroll(
            @NonNull ViewParent viewParent,
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed
    ) {
        viewParent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }
}
