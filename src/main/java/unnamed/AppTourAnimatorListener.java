/*
 * Drives the app tour's intro sequence from animator callbacks, with the step number choosing what
 * each listener instance does. When the step-0 animation ends, it builds the follow-on animations:
 * a logo fade-out, then a set that runs the curtain, fades in the dots and sign-in content, and
 * slides the get-started button up. Step 1 listeners watch the logo fade, showing the curtain when
 * it starts and hiding the logo when it ends. Any other step makes its target view visible once
 * its animation starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.torvodor.app.ui.apptour.AppTourActivity;

public final class AppTourAnimatorListener implements Animator.AnimatorListener {
    /**
     * Holds either the activity (steps 0 and 1) or a view (other steps); both implement
     * KeyEvent.Callback, and each branch casts it to the type it expects.
     */
    public final KeyEvent.Callback target;
    public final int step;

    public AppTourAnimatorListener(KeyEvent.Callback callback, int i) {
        this.step = i;
        this.target = callback;
    }

    @Override 
    public final void onAnimationCancel(Animator animator) {
        switch (step) {
        }
    }

    @Override 
    public final void onAnimationEnd(Animator animator) {
        switch (step) {
            case 0:
                AppTourActivity appTourActivity = (AppTourActivity) target;
                appTourActivity.mainContent.setVisibility(View.VISIBLE);
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(appTourActivity.logoAnimation, "alpha", 1.0f, 0.0f);
                ofFloat.setStartDelay(0);
                ofFloat.setDuration(500);
                ofFloat.addListener(new AppTourAnimatorListener(appTourActivity, 1));
                ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
                ofFloat2.setStartDelay(0);
                ofFloat2.setDuration(1600);
                ofFloat2.setInterpolator(new LinearInterpolator());
                ofFloat2.addUpdateListener(new CurtainUpdateListener(appTourActivity));
                ofFloat2.addListener(new CurtainAnimatorListener(0, appTourActivity, ofFloat2));
                appTourActivity.introAnimatorSet.play(ofFloat2);
                appTourActivity.dotsIndicator.setAlpha(0.0f);
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(appTourActivity.dotsIndicator, "alpha", 0.0f, 1.0f);
                ofFloat3.setStartDelay(400);
                ofFloat3.setDuration(1200);
                appTourActivity.introAnimatorSet.play(ofFloat3);
                appTourActivity.signInContent.setAlpha(0.0f);
                ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(appTourActivity.signInContent, "alpha", 0.0f, 1.0f);
                ofFloat4.setStartDelay(400);
                ofFloat4.setDuration(1200);
                ofFloat4.addListener(new AppTourAnimatorListener(appTourActivity.signInContent, 2));
                appTourActivity.introAnimatorSet.play(ofFloat4);
                // Distance from the button's top to the bottom of the content view, so the button
                // starts just below the visible area; for a content height of 1920 and a button
                // top of 1700 it is 220.
                int height = appTourActivity.findViewById(android.R.id.content).getHeight() - appTourActivity.getStartedButton.getTop();
                appTourActivity.getStartedButton.setTranslationY(height);
                // Stays hidden until its animator starts, where the step-2 listener makes it
                // visible.
                appTourActivity.getStartedButton.setVisibility(View.INVISIBLE);
                ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(appTourActivity.getStartedButton, View.TRANSLATION_Y, height, 0.0f);
                ofFloat5.setStartDelay(400);
                ofFloat5.setDuration(1200);
                ofFloat5.addListener(new AppTourAnimatorListener(appTourActivity.getStartedButton, 2));
                appTourActivity.introAnimatorSet.play(ofFloat5);
                // The logo fade runs first and the intro set only after it, so the curtain and the
                // other views animate once the logo has faded out.
                appTourActivity.exitAnimatorSet.play(ofFloat).before(appTourActivity.introAnimatorSet);
                appTourActivity.animationsEnabled = false;
                appTourActivity.exitAnimatorSet.start();
                break;
            // Detaches itself after hiding the logo, so a later run of the same animator does not
            // repeat this.
            case 1:
                ((AppTourActivity) target).logoAnimation.setVisibility(View.GONE);
                animator.removeListener(this);
                break;
        }
    }

    @Override 
    public final void onAnimationRepeat(Animator animator) {
        switch (step) {
        }
    }

    @Override 
    public final void onAnimationStart(Animator animator) {
        switch (step) {
            case 0:
                break;
            case 1:
                ((AppTourActivity) target).curtainAnimation.setVisibility(View.VISIBLE);
                break;
            default:
                ((View) target).setVisibility(View.VISIBLE);
                animator.removeListener(this);
                break;
        }
    }
}
