/*
 * Show animation behavior for an ExtendedFloatingActionButton: it supplies the show motion spec,
 * decides whether showing is allowed, and on start, end or immediate show updates the button's
 * visibility, its s field and the animator stored in the shared CompatHolder.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.jaldalin.app.cn.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabShowBehavior
        extends FabAnimatorBase {
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabShowBehavior(ExtendedFloatingActionButton extendedFloatingActionButton, CompatHolder compatHolder) {
        super(extendedFloatingActionButton, compatHolder);
        this.fab = extendedFloatingActionButton;
    }

    @Override
    public final int getDefaultMotionSpecId() {
        return R.animator.mtrl_extended_fab_show_motion_spec;
    }

    @Override
    public final boolean canShow() {
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        // Visibility 0 is View.VISIBLE: a hidden button may show only while s is 2, a visible one
        // unless s is 1.
        return extendedFloatingActionButton.getVisibility() != 0 ? extendedFloatingActionButton.s == 2 : extendedFloatingActionButton.s != 1;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        CompatHolder compatHolder = this.animatorHolder;
        Animator animator2 = (Animator)compatHolder.target;
        // The previous animator in the holder is cancelled before this one replaces it, so the two
        // do not run side by side.
        if (animator2 != null) {
            animator2.cancel();
        }
        compatHolder.target = animator;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        extendedFloatingActionButton.setVisibility(0);
        extendedFloatingActionButton.s = 2;
    }

    @Override
    public final void onAnimationEnd() {
        CompatHolder compatHolder = this.animatorHolder;
        compatHolder.target = null;
        this.fab.s = 0;
    }

    /**
     * Skips animation: the button becomes visible, fully opaque and unscaled at once.
     */
    @Override
    public final void onShowImmediately() {
        View view = this.fab;
        view.setVisibility(0);
        view.setAlpha(1.0f);
        view.setScaleY(1.0f);
        view.setScaleX(1.0f);
    }
}
