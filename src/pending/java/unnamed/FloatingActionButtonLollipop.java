/*
 * Drives a FloatingActionButton's look through platform elevation: a StateListAnimator animates
 * elevation and translationZ for each view state, and the compat-shadow hooks are empty.
 * updateBackground builds the drawable stack (shape, optional stroke border, ripple) and stores it
 * in contentBackground; setBackgroundTintList later recolors the ripple in place. Padding is added
 * only when the button's k is set or the button is smaller than the minimum touch target.
 * getPadding and shouldAddPadding must agree on those cases.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.jaldalin.app.cn.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

public final class FloatingActionButtonLollipop extends FabBehavior {
    @Override
    public final float getElevation() {
        return view.getElevation();
    }

    @Override
    public final void onPaddingChanged() {
    }

    @Override
    public final void onAttachedToWindow() {
        // Recomputes padding when the view is attached.
        updatePadding();
    }

    @Override
    public final void onCompatShadowChanged() {
    }

    @Override
    public final void onStateChanged(int[] iArr) {
    }

    @Override
    public final void getPadding(Rect rect) {
        if (((FloatingActionButton) shadowViewDelegate.button).k) {
            super.getPadding(rect);
        } else if (!ensureMinTouchTargetSize || view.getSizeDimension() >= minTouchTargetSize) {
            rect.set(0, 0, 0, 0);
        } else {
            // Spreads the shortfall evenly. For example, a 40 px button with a 48 px minimum gets
            // 4 on every side, and a 41 px one gets 3 because of integer division.
            int sizeDimension = (minTouchTargetSize - view.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        }
    }

    @Override
    public final void updateBackground(ColorStateList colorStateList, PorterDuff.Mode mode, ColorStateList rippleColor, int borderWidth) {
        // A new shape drawable is created on every call, so tint, mode and overlay are reapplied
        // to it; a null mode keeps the drawable's default.
        this.shapeDrawable = createShapeDrawable();
        this.shapeDrawable.setTintList(colorStateList);
        if (mode != null) {
            this.shapeDrawable.setTintMode(mode);
        }
        this.shapeDrawable.initElevationOverlay(this.view.getContext());
        Drawable backgroundDrawable;
        // A positive border width puts a stroke drawable beneath the shape in a LayerDrawable,
        // which draws layers in array order. Zero or less leaves just the shape and clears any
        // previous border.
        if (borderWidth > 0) {
            FabShapeModel shapeAppearanceModel = Objects.requireNonNull(this.shapeAppearance);
            FabBorderDrawable strokeDrawable = new FabBorderDrawable(shapeAppearanceModel);
            int topOuterColor = ServiceLocator.getColor(view.getContext(), R.color.design_fab_stroke_top_outer_color);
            int topInnerColor = ServiceLocator.getColor(view.getContext(), R.color.design_fab_stroke_top_inner_color);
            int bottomInnerColor = ServiceLocator.getColor(view.getContext(), R.color.design_fab_stroke_end_inner_color);
            int bottomOuterColor = ServiceLocator.getColor(view.getContext(), R.color.design_fab_stroke_end_outer_color);
            strokeDrawable.topOuterStrokeColor = topOuterColor;
            strokeDrawable.topInnerStrokeColor = topInnerColor;
            strokeDrawable.bottomInnerStrokeColor = bottomInnerColor;
            strokeDrawable.bottomOuterStrokeColor = bottomOuterColor;
            float adjustedWidth = borderWidth;
            // The paint is only touched when the width changes. The stroke is drawn 1.3333 times
            // wider, so a width of 3 gives about 4.
            if (strokeDrawable.borderWidth != adjustedWidth) {
                strokeDrawable.borderWidth = adjustedWidth;
                strokeDrawable.paint.setStrokeWidth(adjustedWidth * 1.3333F);
                strokeDrawable.invalidateShader = true;
                strokeDrawable.invalidateSelf();
            }
            if (colorStateList != null) {
                // The border color follows the same tint list as the shape, resolved for the
                // drawable's current state with the old color as fallback; a null list keeps the
                // old color.
                strokeDrawable.currentBorderTintColor = colorStateList.getColorForState(strokeDrawable.getState(), strokeDrawable.currentBorderTintColor);
            }
            strokeDrawable.borderTint = colorStateList;
            strokeDrawable.invalidateShader = true;
            strokeDrawable.invalidateSelf();
            this.borderDrawable = strokeDrawable;
            backgroundDrawable = new LayerDrawable(new Drawable[]{(FabBorderDrawable) Objects.requireNonNull(this.borderDrawable), (FabShapeDrawable) Objects.requireNonNull(this.shapeDrawable)});
        } else {
            this.borderDrawable = null;
            backgroundDrawable = this.shapeDrawable;
        }
        ColorStateList tint = ScopeFactory.toRippleColor(rippleColor);
        // The ripple wraps the whole background with no mask, and this ripple is what
        // contentBackground then holds.
        this.rippleDrawable = new RippleDrawable(tint, backgroundDrawable, null);
        this.contentBackground = this.rippleDrawable;
    }

    @Override
    public final void setBackgroundTintList(ColorStateList tintList) {
        // Before updateBackground has run, or whenever rippleDrawable is not a RippleDrawable,
        // this falls back to the superclass. Otherwise only the ripple color changes and the
        // drawables are kept.
        Drawable drawable = rippleDrawable;
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(ScopeFactory.toRippleColor(tintList));
        } else {
            super.setBackgroundTintList(tintList);
        }
    }

    @Override
    public final boolean shouldAddPadding() {
        // Must match getPadding: true in exactly the two cases where getPadding gives superclass
        // padding or a non-zero inset.
        return ((FloatingActionButton) shadowViewDelegate.button).k || (ensureMinTouchTargetSize && view.getSizeDimension() < minTouchTargetSize);
    }

    @Override
    public final void setupStateListAnimator(float hoveredFocusedTranslationZ, float focusedTranslationZ, float pressedTranslationZ) {
        // StateListAnimator uses the first state set that matches, so the pressed entry comes
        // before the hovered and focused entries, and the enabled and empty sets act as fallbacks.
        // The empty set covers a disabled button, with both values 0.
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, createElevationAnimator(hoveredFocusedTranslationZ, pressedTranslationZ));
        stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(hoveredFocusedTranslationZ, focusedTranslationZ));
        stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, createElevationAnimator(hoveredFocusedTranslationZ, focusedTranslationZ));
        stateListAnimator.addState(HOVERED_ENABLED_STATE_SET, createElevationAnimator(hoveredFocusedTranslationZ, focusedTranslationZ));
        // For the plain enabled state, elevation jumps to the first argument and translationZ then
        // eases back to 0 over 100 ms, one after the other.
        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        float[] shadowElevationValues = {hoveredFocusedTranslationZ};
        ObjectAnimator elevationAnim = ObjectAnimator.ofFloat(this.view, "elevation", shadowElevationValues).setDuration(0L);
        animators.add(elevationAnim);
        float[] shadowZValues = {0.0F};
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, shadowZValues).setDuration(100L);
        animators.add(translationAnim);
        set.playSequentially(animators.toArray(new Animator[0]));
        set.setInterpolator(ELEVATION_INTERPOLATOR);
        stateListAnimator.addState(ENABLED_STATE_SET, set);
        stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0.0F, 0.0F));
        view.setStateListAnimator(stateListAnimator);
        // Padding is refreshed only when it can be non-zero.
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    /**
     * Elevation is set instantly (0 ms) while translationZ runs to shadowElevation over 100 ms,
     * with both started together.
     */
    public final AnimatorSet createElevationAnimator(float normalElevation, float shadowElevation) {
        AnimatorSet set = new AnimatorSet();
        float[] shadowElevationValues = {normalElevation};
        ObjectAnimator elevationAnim = ObjectAnimator.ofFloat(this.view, "elevation", shadowElevationValues).setDuration(0L);
        float[] shadowZValues = {shadowElevation};
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, shadowZValues).setDuration(100L);
        set.play(elevationAnim).with(translationAnim);
        set.setInterpolator(ELEVATION_INTERPOLATOR);
        return set;
    }

    public final FabShapeDrawable createShapeDrawable() {
        // Needs shapeAppearance to be set beforehand, or Objects.requireNonNull throws.
        return new StatefulCollector(Objects.requireNonNull(this.shapeAppearance));
    }

    public FloatingActionButtonLollipop(FloatingActionButton view, CompatHolder shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }
}
