/*
 * Applies each animation frame's value as the height of a CollapseAnimation's view, reusing one
 * layout-params object across frames.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Update listener; kind 1 sets the animated height on a collapsing view.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final ViewGroup.LayoutParams layoutParams;

    public AnimatorUpdateDispatcher(int kind, Object target, ViewGroup.LayoutParams layoutParams) {
        this.kind = kind;
        this.target = target;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The target must be a CollapseAnimation and the animated value an Integer, as
        // ValueAnimator.ofInt produces; otherwise the cast throws.
        CollapseAnimation state = (CollapseAnimation) target;
        layoutParams.height = (Integer) animation.getAnimatedValue();
        state.view.setLayoutParams(layoutParams);
    }
}
