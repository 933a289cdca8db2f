/*
 * Animates an ExtendedFloatingActionButton between its expanded and shrunk sizes. createAnimator
 * picks a motion spec and fills its width, height, padding and label-opacity holders, taking start
 * values from the button and end values from the LayoutSpec, then passes the spec to
 * buildAnimatorSet. onAnimationStart cancels any animator the shared CompatHolder still tracks and
 * stores the new one. onAnimationEnd releases it and applies the target size. applyFinalLayout
 * sets size and padding directly, with no animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jaldalin.app.cn.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.WeakHashMap;

public final class ExtendedFabChangeSizeAnimator extends FabAnimatorBase {

    public final ExtendedFloatingActionButton fab;
    public final boolean shrink;

    public final LayoutSpec sizeProvider;

    public ExtendedFabChangeSizeAnimator(ExtendedFloatingActionButton extendedFloatingActionButton, CompatHolder compatHolder, LayoutSpec layoutSpec, boolean z) {
        super(extendedFloatingActionButton, compatHolder);
        this.fab = extendedFloatingActionButton;
        this.sizeProvider = layoutSpec;
        this.shrink = z;
    }

    @Override // unnamed.FabAnimatorBase
    public boolean canSkip() {
        // Skips animating when B already equals shrink, when the button has no icon, or when it
        // has no text.
        return this.shrink == this.fab.B || this.fab.getIcon() == null || TextUtils.isEmpty(this.fab.getText());
    }

    @Override // unnamed.FabAnimatorBase
    public AnimatorSet createAnimator() {
        AnimationSpec motionSpec = this.spec;
        // With no spec set, the default for this direction is loaded from its resource the first
        // time and kept in defaultSpec after that.
        if (motionSpec == null) {
            if (defaultSpec == null) {
                defaultSpec = AnimationSpec.fromResource(this.context, getDefaultMotionSpecResId());
            }
            motionSpec = defaultSpec;
            motionSpec.getClass();
        }
        // Each property is filled only when the spec defines it, and only the first holder of each
        // property gets new values.
        if (motionSpec.hasHolders("width")) {
            PropertyValuesHolder[] holders = motionSpec.getHolders("width");
            // End width comes from getMarginEnd and end height from getWidth; applyFinalLayout
            // instead takes its size from createLayoutParams.
            holders[0].setFloatValues(this.fab.getWidth(), this.sizeProvider.getMarginEnd());
            motionSpec.putHolders("width", holders);
        }
        if (motionSpec.hasHolders("height")) {
            PropertyValuesHolder[] holders2 = motionSpec.getHolders("height");
            holders2[0].setFloatValues(this.fab.getHeight(), this.sizeProvider.getWidth());
            motionSpec.putHolders("height", holders2);
        }
        if (motionSpec.hasHolders("paddingStart")) {
            PropertyValuesHolder[] holders3 = motionSpec.getHolders("paddingStart");
            WeakHashMap weakHashMap = TagStore.viewMap;
            // The padding end values match those applyFinalLayout sets: start padding from
            // getMarginStart, end padding from getHeight.
            holders3[0].setFloatValues(ViewCompatHelper.getPaddingStart(this.fab), this.sizeProvider.getMarginStart());
            motionSpec.putHolders("paddingStart", holders3);
        }
        if (motionSpec.hasHolders("paddingEnd")) {
            PropertyValuesHolder[] holders4 = motionSpec.getHolders("paddingEnd");
            WeakHashMap weakHashMap2 = TagStore.viewMap;
            holders4[0].setFloatValues(ViewCompatHelper.getPaddingEnd(this.fab), this.sizeProvider.getHeight());
            motionSpec.putHolders("paddingEnd", holders4);
        }
        if (motionSpec.hasHolders("labelOpacity")) {
            PropertyValuesHolder[] holders5 = motionSpec.getHolders("labelOpacity");
            boolean z = this.shrink;
            // Opacity runs from 0 to 1 when shrink is true and from 1 to 0 otherwise.
            float f = z ? 0.0f : 1.0f;
            holders5[0].setFloatValues(f, z ? 1.0f : 0.0f);
            motionSpec.putHolders("labelOpacity", holders5);
        }
        return buildAnimatorSet(motionSpec);
    }

    @Override // unnamed.FabAnimatorBase
    public int getDefaultMotionSpecResId() {
        int i;
        if (this.shrink) {
            i = R.animator.mtrl_extended_fab_change_size_expand_motion_spec;
        } else {
            i = R.animator.mtrl_extended_fab_change_size_collapse_motion_spec;
        }
        return i;
    }

    @Override // unnamed.FabAnimatorBase
    public void onAnimationEnd() {
        // Releases the tracked animator, so the next start has nothing to cancel.
        this.holder.target = null;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        // Resets C from the true value set in onAnimationStart, and turns horizontal scrolling
        // back off.
        extendedFloatingActionButton.C = false;
        extendedFloatingActionButton.setHorizontallyScrolling(false);
        ViewGroup.LayoutParams layoutParams = this.fab.getLayoutParams();
        // Without layout params, the end size is not applied.
        if (layoutParams == null) {
            return;
        }
        layoutParams.width = this.sizeProvider.createLayoutParams().width;
        layoutParams.height = this.sizeProvider.createLayoutParams().height;
    }

    @Override // unnamed.FabAnimatorBase
    public void onAnimationStart(Animator animator) {
        CompatHolder compatHolder = this.holder;
        // Only one size animation runs per holder: any previous one is cancelled before the new
        // one is stored.
        Animator animator2 = (Animator) compatHolder.target;
        if (animator2 != null) {
            animator2.cancel();
        }
        compatHolder.target = animator;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        // B takes the target state at the start, so canSkip reports a repeated request for the
        // same state as skippable while this animation runs.
        extendedFloatingActionButton.B = this.shrink;
        extendedFloatingActionButton.C = true;
        // Horizontal scrolling stays on while the width changes; onAnimationEnd turns it off.
        extendedFloatingActionButton.setHorizontallyScrolling(true);
    }

    @Override // unnamed.FabAnimatorBase
    public void applyFinalLayout() {
        // Applies the end state at once, without running an animator.
        this.fab.B = this.shrink;
        ViewGroup.LayoutParams layoutParams = this.fab.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.width = this.sizeProvider.createLayoutParams().width;
        layoutParams.height = this.sizeProvider.createLayoutParams().height;
        final ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        final int marginStart = this.sizeProvider.getMarginStart();
        final int paddingTop = extendedFloatingActionButton.getPaddingTop();
        final int height = this.sizeProvider.getHeight();
        final int paddingBottom = extendedFloatingActionButton.getPaddingBottom();
        WeakHashMap weakHashMap = TagStore.viewMap;
        // Keeps the current top and bottom padding and sets start and end padding from the
        // LayoutSpec, the same values the animator's padding holders end at.
        ViewCompatHelper.setPaddingRelative(extendedFloatingActionButton, marginStart, paddingTop, height, paddingBottom);
        // Requests a layout pass so the new size and padding take effect.
        extendedFloatingActionButton.requestLayout();
    }
}
