/*
 * Animator listener that keeps a FabBehavior's animation state in step with a show or hide
 * animation and applies the final visibility at the end. Start records the animator and sets state
 * 1, end clears both, and a cancel in between suppresses the end-time visibility change.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabVisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final FabBehavior behavior;
    public final boolean visible;
    public final AppPreferences listener;

    public FabVisibilityAnimatorListener(final FabBehavior behavior, final boolean visible, final AppPreferences listener) {
        super();
        this.behavior = behavior;
        this.visible = visible;
        this.listener = listener;
    }

    public boolean cancelled;

    @Override
    public final void onAnimationCancel(final Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.behavior.animState = 0;
        this.behavior.currentAnimator = null;
        // Animator calls onAnimationEnd after onAnimationCancel too, so the state is still reset.
        // The visibility and the callback apply only to an animation that ran to its end; visible
        // true passes 8 and false passes 4.
        if(!cancelled) {
            final boolean visible = this.visible;
            behavior.view.setInternalVisibility(visible ? 8 : 4, visible);

            if (this.listener != null) {
                ((FabCallback) listener.callback).onVisibilityChanged((FloatingActionButton) listener.target);
            }
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        behavior.view.setInternalVisibility(0, visible);
        behavior.animState = 1;
        behavior.currentAnimator = animator;
        // Clearing the flag here lets the same listener serve a restarted animation.
        cancelled = false;
    }
}
