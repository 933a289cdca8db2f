/*
 * Completes a caption swap on a CaptionController: on start the incoming view becomes visible, and
 * on end the controller records the new caption, forgets the animator, hides the outgoing view and
 * resets the incoming view's translation and alpha to their resting values. Either view may be
 * null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class ViewSwapAnimatorListener extends AnimatorListenerAdapter {

    public final CaptionController controller;
    public final int targetCaption;
    public final TextView fromView;
    public final int fromCaption;
    public final TextView toView;

    public ViewSwapAnimatorListener(CaptionController controller, int targetCaption, TextView fromView, int fromCaption, TextView toView) {
        this.controller = controller;
        this.targetCaption = targetCaption;
        this.fromView = fromView;
        this.fromCaption = fromCaption;
        this.toView = toView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CaptionController controller = this.controller;
        controller.captionDisplayed = this.targetCaption;
        // Dropping the animator reference marks the swap as finished on the controller.
        controller.captionAnimator = null;
        View view = this.fromView;
        if (view != null) {
            // 4 is View.INVISIBLE, so the outgoing view keeps its layout space; when it was
            // showing caption 1 the controller's error text is cleared too.
            view.setVisibility(4);
            if (this.fromCaption == 1) {
                TextView textView = controller.errorView;
                if (textView != null) {
                    textView.setText(null);
                }
            }
        }
        View view2 = this.toView;
        if (view2 != null) {
            view2.setTranslationY(0.0f);
            view2.setAlpha(1.0f);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.toView;
        if (view != null) {
            // 0 is View.VISIBLE, so the incoming view shows while it animates in.
            view.setVisibility(0);
        }
    }
}
