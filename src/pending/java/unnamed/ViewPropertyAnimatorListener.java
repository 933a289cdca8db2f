/*
 * Listener for one item's move animation in ItemChangeAnimator. A cancel puts the view back at
 * zero translation on each axis that was moving, and the end of the animation hands the holder
 * back to the animator's bookkeeping.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ViewPropertyAnimatorListener extends AnimatorListenerAdapter {
    public final ItemChangeAnimator animator;
    public final o holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator propertyAnimator;

    public ViewPropertyAnimatorListener(ItemChangeAnimator animator, o holder,
            int deltaX, View view, int deltaY, ViewPropertyAnimator propertyAnimator) {
        this.animator = animator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.propertyAnimator = propertyAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        int deltaX = this.deltaX;
        View view = this.view;
        // Only axes with a nonzero delta were animated, so only those translations are reset.
        // Android calls onAnimationEnd after a cancel as well, so the bookkeeping there still
        // runs.
        if (deltaX != 0) {
            view.setTranslationX(0.0f);
        }
        if (deltaY != 0) {
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A view's ViewPropertyAnimator is reused by later animations on that view, so the
        // listener is cleared to keep it from firing for them.
        propertyAnimator.setListener(null);
        ItemChangeAnimator animator = this.animator;
        o holder = this.holder;
        animator.dispatchMoveFinished(holder);
        // The holder leaves addAnimations before dispatchFinishedWhenDone runs, so that call sees
        // the list without it.
        animator.addAnimations.remove(holder);
        animator.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        animator.getClass();
    }
}
