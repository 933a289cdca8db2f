/*
 * Sends each animation frame's value to the alpha of the dropdown's end icon.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Animator update listener of an exposed dropdown: the animated value is the end icon's alpha.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ExposedDropdownDelegate owner;

    public AnimatorUpdateHandler(int kind, ExposedDropdownDelegate owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Runs on every frame. The animator must produce Float values, such as one from
        // ValueAnimator.ofFloat(0f, 1f), or this cast throws.
        this.owner.endIconView.setAlpha((Float) animator.getAnimatedValue());
    }
}
