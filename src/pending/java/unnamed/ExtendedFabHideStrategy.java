/*
 * Animation strategy that hides an extended floating action button. startAnimation cancels any
 * animator still in the shared holder, stores the new one, makes the button visible and sets its
 * state to 1. When the animation ends, the holder is emptied, the state returns to 0, and the
 * button becomes GONE unless the hide was cancelled.
 */
package unnamed;

import android.animation.Animator;

import com.jaldalin.app.cn.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabHideStrategy extends FabAnimatorBase {
    public final ExtendedFloatingActionButton fab;
    public boolean cancelled;

    public ExtendedFabHideStrategy(ExtendedFloatingActionButton extendedFab, CompatHolder holder) {
        super(extendedFab, holder);
        this.fab = extendedFab;
    }

    @Override
    public final int getMotionSpecResource() {
        return R.animator.mtrl_extended_fab_hide_motion_spec;
    }

    @Override
    public final void onAnimationCancel() {
        super.onAnimationCancel();
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd() {
        // Emptying the holder leaves the next start with nothing to cancel.
        animatorHolder.value = null;
        final ExtendedFloatingActionButton fab = this.fab;
        fab.s = 0;
        // After a cancelled hide, the button keeps its current visibility.
        if (!cancelled)
            fab.setVisibility(8);
    }

    @Override
    public final void startAnimation(Animator animator) {
        CompatHolder holder = this.animatorHolder;
        Animator prev = (Animator) holder.value;
        if (prev != null) prev.cancel();
        holder.value = animator;
        // The flag is reset so that a cancel from an earlier animation does not stop this hide
        // from ending in GONE.
        cancelled = false;
        fab.setVisibility(0);
        // s holds the button's animation state; 1 marks a running hide
        fab.s = 1;
    }

    @Override
    public final void onHideComplete() {
        fab.setVisibility(8);
    }

    @Override
    public final boolean isCurrentlyShowing() {
        ExtendedFloatingActionButton fab = this.fab;
        // While the button is VISIBLE, true only when s is 1. Otherwise, true for any s except 2.
        return fab.getVisibility() == 0 ? fab.s == 1 : fab.s != 2;
    }
}
