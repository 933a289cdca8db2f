/*
 * Implements animator callbacks for many unrelated owners in one class. The integer kind chosen at
 * construction picks the branch in each callback, and target is cast to the type that branch
 * expects. Kind 0 and the AnimatorHolder kinds clear stored animator references when an animation
 * stops, and kind 4 forwards start, cancel and end to a FabAnimatorBase. Kinds 6 and 7 step a
 * color index on each repeat, and kind 9 chains a collapse into a second height animation. A
 * callback that a kind does not handle goes to the adapter's default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class AnimatorCallbacks extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * Its runtime type has to match kind, or the cast in the callback throws ClassCastException.
     */
    public final Object target;

    public AnimatorCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 4:
                ((FabAnimatorBase) target).onAnimationCancel();
                return;
            case 0:
                TopAnimatorOwner layout = (TopAnimatorOwner) target;
                // Cancel and end clear the same two fields, so a cancel followed by an end leaves
                // the same state.
                layout.currentTopAnimator = null;
                layout.animatingForFling = false;
                return;
            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Object target = this.target;
        switch (kind) {
            case 0:
                TopAnimatorOwner layout = (TopAnimatorOwner) target;
                layout.currentTopAnimator = null;
                layout.animatingForFling = false;
                return;
            case 1:
                WeakHashMap tags = ViewSupport.tagMap;
                ViewStateUpdater.apply((View) target, null);
                return;
            case 2:
                ExposedDropdownDelegate delegate = (ExposedDropdownDelegate) target;
                // The end icon's checked state is synced to popupShowing before the fade-in
                // animator starts.
                delegate.endIconView.setChecked(delegate.popupShowing);
                delegate.fadeInAnimator.start();
                return;
            case 3:
                ((AnimatorHolder) target).currentAnimator = null;
                return;
            case 4:
                ((FabAnimatorBase) target).onAnimationEnd();
                return;
            case 5:
                ((AnimatorHolder) target).currentAnimator = null;
                return;
            case 7: {
                super.onAnimationEnd(animator);
                CompletableColorCyclingAnimator cycling = (CompletableColorCyclingAnimator) target;
                if (cycling.completeEndRequested) {
                    // Restores infinite repeats (-1), notifies once, and clears the request so
                    // later ends do not notify again.
                    cycling.animator.setRepeatCount(-1);
                    cycling.completeCallback.notifyComplete();
                    cycling.completeEndRequested = false;
                }
                return;
            }
            case 8: {
                AnimatorHolder holder = (AnimatorHolder) target;
                // Clears only if the ending animator is still the one held, so an older animator
                // that ends after a newer one was stored leaves the newer one in place.
                if (((ValueAnimator) holder.currentAnimator) == animator) {
                    holder.currentAnimator = null;
                }
                return;
            }
            case 9: {
                int[] bounds = new int[2];
                CollapseAnimation state = (CollapseAnimation) target;
                View view = state.view;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Animates the view's height from its current value down to 1, e.g. 240 to 1 over
                // state.duration; both listeners receive the layout params, and the end listener
                // also receives the starting height.
                int height = bounds[0] = view.getHeight();
                bounds[1] = 1;
                ValueAnimator heightAnimator = ValueAnimator.ofInt(bounds).setDuration(state.duration);
                heightAnimator.addListener(new CollapseEndListener(state, layoutParams, height));
                heightAnimator.addUpdateListener(new AnimatorUpdateDispatcher(1, state, layoutParams));
                heightAnimator.start();
                return;
            }
            case 10:
                ((EndableTransition) target).endTransition();
                // Removing itself means a reused animator does not call endTransition again.
                animator.removeListener(this);
                return;
            case 11:
                super.onAnimationEnd(animator);
                ((CircularRevealRunnable) target).listener.invoke();
                return;
            default:
                super.onAnimationEnd(animator);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 6:
                super.onAnimationRepeat(animator);
                ColorCyclingAnimator holder = (ColorCyclingAnimator) target;
                // Wraps at the number of colors, e.g. index 2 of 3 goes back to 0; an empty color
                // array makes the modulo throw ArithmeticException.
                holder.colorIndex = (holder.colorIndex + 1) % holder.spec.indicatorColors.length;
                holder.colorChanged = true;
                return;
            case 7:
                super.onAnimationRepeat(animator);
                CompletableColorCyclingAnimator holder2 = (CompletableColorCyclingAnimator) target;
                holder2.colorIndex = (holder2.colorIndex + 1) % holder2.spec.indicatorColors.length;
                holder2.colorChanged = true;
                return;
            default:
                super.onAnimationRepeat(animator);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 4:
                ((FabAnimatorBase) target).onAnimationStart(animator);
                return;
            default:
                super.onAnimationStart(animator);
        }
    }
}
