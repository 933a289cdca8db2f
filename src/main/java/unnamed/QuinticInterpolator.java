/*
 * Easing curves for animations, chosen by easingType. A value of 0 gives quintic ease-in, t⁵;
 * every other value gives quintic ease-out, (t − 1)⁵ + 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticInterpolator implements Interpolator {
    public final int easingType;

    public QuinticInterpolator(int easingType) {
        this.easingType = easingType;
    }

    @Override
    public final float getInterpolation(float time) {
        switch (this.easingType) {
            case 0:
                // For example, t = 0.5 gives 0.03125, so the motion starts slowly.
                return time * time * time * time * time;
            case 1:
                // For example, t = 0.5 gives (−0.5)⁵ + 1 = 0.96875, so most of the motion happens
                // early; the ends still map 0 to 0 and 1 to 1.
                return (time - 1.0f) * (time - 1.0f) * (time - 1.0f) * (time - 1.0f) * (time - 1.0f) + 1.0f;
            default:
                return (time - 1.0f) * (time - 1.0f) * (time - 1.0f) * (time - 1.0f) * (time - 1.0f) + 1.0f;
            case 3:
                return (time - 1.0f) * (time - 1.0f) * (time - 1.0f) * (time - 1.0f) * (time - 1.0f) + 1.0f;
            case 2:
                return (time - 1.0f) * (time - 1.0f) * (time - 1.0f) * (time - 1.0f) * (time - 1.0f) + 1.0f;
        }
    }
}
