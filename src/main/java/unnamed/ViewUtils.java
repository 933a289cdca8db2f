/*
 * Two static helpers: one turns on animated resizing for a container, and one switches a view
 * between shown and gone.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

/** View helpers of the note entry and pen settings screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Animates the group's own size changes when its children appear or disappear. */
    public static void animateChanges(ViewGroup group) {
        LayoutTransition transition = new LayoutTransition();
        // CHANGING is off by default in LayoutTransition; turning it on also animates layout
        // changes that are not adds or removals, such as a child resizing.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        group.setLayoutTransition(transition);
    }

    /** Shows the view, or removes it from the layout (GONE). */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
