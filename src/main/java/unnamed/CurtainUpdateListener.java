/*
 * Forwards each frame's value, so the curtain follows the animator's timing and easing.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.torvodor.app.ui.apptour.AppTourActivity;

/**
 * Plays the tour's curtain animation along with the intro animator: each animated value (0 to 1)
 * becomes the curtain's progress.
 */
public final class CurtainUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppTourActivity activity;

    public CurtainUpdateListener(AppTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is cast to Float, so the animator must produce floats; an int animator throws
        // ClassCastException.
        activity.curtainAnimation.setProgress((Float) animation.getAnimatedValue());
    }
}
