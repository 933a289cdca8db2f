/*
 * Only onAnimationEnd acts, and the other callbacks are empty. The platform's cancel also ends the
 * animation through onAnimationEnd, so a cancelled curtain is cleaned up the same way. Afterwards
 * neither this listener nor any update listener stays on the animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.torvodor.app.ui.apptour.AppTourActivity;

/**
 * When the curtain animator ends, stops it driving the curtain and lets go of it.
 */
public final class CurtainAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final AppTourActivity activity;
    public final ValueAnimator animator;

    public CurtainAnimatorListener(int kind, AppTourActivity activity, ValueAnimator animator) {
        this.kind = kind;
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Drops every update listener on the animator, not only the curtain's.
        animator.removeAllUpdateListeners();
        animator.removeListener(this);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
