/*
 * A plain holder of three final view references set once by the constructor. BalloonFrame reads
 * extra for the balloon's size and window frame.
 */
package unnamed;

import android.view.View;

/**
 * The views of a balloon popup: primary is the arrow, secondary the content, extra the wrapper
 * around both.
 */
public final class BalloonLayoutBinding {
    public final View primary;
    public final View secondary;
    public final View extra;

    public BalloonLayoutBinding(View primary, View secondary, View extra) {
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }
}
