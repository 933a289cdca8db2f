/*
 * Supplies a child view's width, height and start and end margins, and builds layout params from
 * them for a ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

public interface LayoutSpec {
    int getWidth();

    int getHeight();

    int getMarginStart();

    int getMarginEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
