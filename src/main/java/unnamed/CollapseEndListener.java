/*
 * Puts the collapsed view back to its stored height when the animation ends, using the layout
 * params and height it was built with.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * At the end of a collapse, gives the view its original height back.
 */
public final class CollapseEndListener extends AnimatorListenerAdapter {
    public final CollapseAnimation state;
    public final ViewGroup.LayoutParams layoutParams;
    public final int originalHeight;

    public CollapseEndListener(CollapseAnimation state, ViewGroup.LayoutParams layoutParams, int originalHeight) {
        this.state = state;
        this.layoutParams = layoutParams;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Setting the params on the view again makes it lay out with the restored height; changing
        // the field alone would not request a new layout.
        layoutParams.height = originalHeight;
        state.view.setLayoutParams(layoutParams);
    }
}
