/*
 * Attaches an update listener to a view property animator and returns that same animator, so the
 * call can be chained; setUpdateListener needs API 19.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewPropertyAnimator;

public abstract class ViewAnimatorHelper {
    public static ViewPropertyAnimator withUpdateListener(ViewPropertyAnimator viewPropertyAnimator, ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        return viewPropertyAnimator.setUpdateListener(animatorUpdateListener);
    }
}
