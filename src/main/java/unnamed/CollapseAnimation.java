/*
 * Plain holder of the view being collapsed and the animation's length, shared with its end
 * listener.
 */
package unnamed;

import android.view.View;

/**
 * A view whose height is animated down, and the duration of that animation.
 */
public final class CollapseAnimation {
    public final View view;
    public final long duration;

    public CollapseAnimation(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }
}
