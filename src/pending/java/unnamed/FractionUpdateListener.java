/*
 * Animator listener that, on each frame, passes the animation's interpolated progress together
 * with the from and to views to the host's applyFraction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationPresenter host;
    public final View fromView;
    public final View toView;

    public FractionUpdateListener(AnimationPresenter host,
            final View fromView, final View toView) {
        this.host = host;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // This is the fraction after the interpolator has been applied, not the raw elapsed time.
        float fraction = animation.getAnimatedFraction();
        this.host.applyFraction(this.fromView, this.toView, fraction);
    }

}
