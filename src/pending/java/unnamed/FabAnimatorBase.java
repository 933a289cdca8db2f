/*
 * Keeps at most one running animator per holder for a motion strategy. Starting a run cancels and
 * replaces whatever the shared holder still has, and ending or cancelling a run clears it. The
 * context is read from the button once, at construction.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Base of the extended button's motion strategies: the button's context and the holder of the
 * animator that is running.
 */
public abstract class FabAnimatorBase {
    public final Context context;
    public final CompatHolder animatorHolder;

    public FabAnimatorBase(ExtendedFloatingActionButton fab, CompatHolder animatorHolder) {
        this.context = fab.getContext();
        this.animatorHolder = animatorHolder;
    }

    public void onAnimationStart(Animator animator) {
        // A new run cancels the one still held.
        Animator previous = (Animator) animatorHolder.target;
        // The holder is empty before the first run and again after each end or cancel, so there is
        // nothing to cancel then.
        if (previous != null) {
            previous.cancel();
        }
        // Stays held until onAnimationEnd or onAnimationCancel clears it; until then the next
        // start cancels this animator.
        animatorHolder.target = animator;
    }

    public void onAnimationEnd() {
        animatorHolder.target = null;
    }

    public void onAnimationCancel() {
        animatorHolder.target = null;
    }
}
