/*
 * Writes a view's layout edges into a Rect supplied by the caller, instead of returning a new one.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/** A view's bounds in its parent's coordinates. */
public final class ViewBounds {
    public static void computeRect(View view, Rect out) {
        out.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
