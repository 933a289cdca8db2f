package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.LinearInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.jaldalin.app.cn.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * End-icon handling for a dropdown in a TextInputLayout. The icon toggles the popup, whose
 * backgrounds and fade animators are built in setUp.
 */
public final class ExposedDropdownDelegate extends IconDelegateBase {
    public final TouchListener touchListener = new TouchListener(this, 0);
    public final FocusListener focusListener = new FocusListener(1, this);
    public final DropdownAccessibilityDelegate textWatcher;
    public final AttachListener attachListener;
    public final DismissListener dismissListener;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;
    public StateListDrawable arrowDrawable;
    public ShapedDrawable popupBackground;
    public AccessibilityManager accessibilityManager;
    public long lastTouchTime;
    public boolean ignoreNextTouch;
    public boolean popupShowing;

    public ExposedDropdownDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
        this.textWatcher = new DropdownAccessibilityDelegate(this, textInputLayout);
        this.attachListener = new AttachListener(this, 1);
        this.dismissListener = new DismissListener(this, 1);
        this.ignoreNextTouch = false;
        this.popupShowing = false;
        // Long.MAX_VALUE makes the first time difference negative, so ignoreNextTouch is always
        // cleared on the first touch.
        this.lastTouchTime = Long.MAX_VALUE;
    }

    /**
     * Toggles the popup unless a touch is being ignored; the ignore flag is used up either way.
     */
    public static void handleTouch(ExposedDropdownDelegate exposedDropdownDelegate, AutoCompleteTextView autoCompleteTextView) {
        if (autoCompleteTextView == null) {
            return;
        }
        // Throws NullPointerException here when the delegate is null, before any field is read.
        exposedDropdownDelegate.getClass();
        long touchDiff = System.currentTimeMillis() - exposedDropdownDelegate.lastTouchTime;
        // The flag only holds for 300 ms after lastTouchTime. A negative difference, from a clock
        // change or no touch yet, also clears it.
        if (touchDiff < 0L || touchDiff > 300L) {
            exposedDropdownDelegate.ignoreNextTouch = false;
        }
        if (!exposedDropdownDelegate.ignoreNextTouch) {
            exposedDropdownDelegate.setPopupShowing(!exposedDropdownDelegate.popupShowing);
            if (exposedDropdownDelegate.popupShowing) {
                // Focus comes first so the dropdown opens on a focused field.
                autoCompleteTextView.requestFocus();
                autoCompleteTextView.showDropDown();
            } else {
                autoCompleteTextView.dismissDropDown();
            }
        } else {
            exposedDropdownDelegate.ignoreNextTouch = false;
        }
    }

    /**
     * A field with no key listener cannot be typed into.
     */
    public static boolean isEditable(EditText editText) {
        return editText.getKeyListener() != null;
    }

    @Override
    public final void setUp() {
        Context context = this.context;
        float radius = context.getResources().getDimensionPixelOffset(R.dimen.mtrl_shape_corner_size_small_component);
        float elevation = context.getResources().getDimensionPixelOffset(R.dimen.mtrl_exposed_dropdown_menu_popup_elevation);
        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.mtrl_exposed_dropdown_menu_popup_vertical_padding);
        ShapedDrawable popupBackground = createPopupBackground(dimensionPixelOffset, radius, radius, elevation);
        // Square top corners and rounded bottom ones.
        ShapedDrawable offscreenBackground = createPopupBackground(dimensionPixelOffset, 0.0f, radius, elevation);
        this.popupBackground = popupBackground;
        StateListDrawable stateListDrawable = new StateListDrawable();
        this.arrowDrawable = stateListDrawable;
        // A StateListDrawable uses the first matching state, so the empty-state fallback must be
        // added last.
        stateListDrawable.addState(new int[]{16842922}, popupBackground);
        this.arrowDrawable.addState(new int[0], offscreenBackground);
        Drawable drawable = DrawableLoader.getDrawable(context, R.drawable.mtrl_dropdown_arrow);
        TextInputLayout layout = this.textInputLayout;
        layout.setEndIconDrawable(drawable);
        layout.setEndIconContentDescription(layout.getResources().getText(R.string.exposed_dropdown_menu_content_description));
        layout.setEndIconOnClickListener(new ClickHandler(4, this));
        layout.l0.add(this.attachListener);
        // Also handles a layout.e that is already set when setUp runs.
        if (layout.e != null) {
            this.attachListener.onAttached(layout);
        }
        layout.p0.add(this.dismissListener);
        // Fade in takes 67 ms and fade out 50 ms, both linear.
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        LinearInterpolator interpolator = Interpolators.LINEAR;
        fadeIn.setInterpolator(interpolator);
        fadeIn.setDuration(67);
        fadeIn.addUpdateListener(new AnimatorUpdateHandler(4, this));
        this.fadeInAnimator = fadeIn;
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOut.setInterpolator(interpolator);
        fadeOut.setDuration(50);
        fadeOut.addUpdateListener(new AnimatorUpdateHandler(4, this));
        this.fadeOutAnimator = fadeOut;
        fadeOut.addListener(new AnimatorCallbacks(2, this));
        this.accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
    }

    @Override
    public final boolean isIconVisible(int n) {
        // Any nonzero value counts as visible.
        return n != 0;
    }

    /**
     * Top corners take topCornerSize and bottom ones bottomCornerSize. Padding goes only above and
     * below, and the fill is the theme's colorSurface.
     */
    public final ShapedDrawable createPopupBackground(int verticalPadding, float topCornerSize, float bottomCornerSize, float elevation) {
        CornerShape topLeftCorner = new CornerShape();
        CornerShape topRightCorner = new CornerShape();
        CornerShape bottomRightCorner = new CornerShape();
        CornerShape bottomLeftCorner = new CornerShape();
        EdgeShape topEdge = new EdgeShape(0);
        EdgeShape rightEdge = new EdgeShape(0);
        EdgeShape bottomEdge = new EdgeShape(0);
        EdgeShape leftEdge = new EdgeShape(0);
        FixedCornerSize topLeftSize = new FixedCornerSize(topCornerSize);
        FixedCornerSize topRightSize = new FixedCornerSize(topCornerSize);
        FixedCornerSize bottomLeftSize = new FixedCornerSize(bottomCornerSize);
        FixedCornerSize bottomRightSize = new FixedCornerSize(bottomCornerSize);
        ShapeModel shapeModel = new ShapeModel(0);
        shapeModel.topLeftCorner = topLeftCorner;
        shapeModel.topRightCorner = topRightCorner;
        shapeModel.bottomRightCorner = bottomRightCorner;
        shapeModel.bottomLeftCorner = bottomLeftCorner;
        shapeModel.topLeftCornerSize = topLeftSize;
        shapeModel.topRightCornerSize = topRightSize;
        shapeModel.bottomRightCornerSize = bottomRightSize;
        shapeModel.bottomLeftCornerSize = bottomLeftSize;
        shapeModel.topEdge = topEdge;
        shapeModel.rightEdge = rightEdge;
        shapeModel.bottomEdge = bottomEdge;
        shapeModel.leftEdge = leftEdge;
        Context context = this.context;
        int surfaceColor = ThemeAttributes.resolveColor(context, R.attr.colorSurface, ShapedDrawable.class.getSimpleName());
        ShapedDrawable drawable = new ShapedDrawable();
        drawable.initElevationOverlay(context);
        drawable.setFillColor(ColorStateList.valueOf(surfaceColor));
        drawable.setElevation(elevation);
        drawable.setShapeAppearanceModel(shapeModel);
        ShapedDrawableState state = drawable.drawableState;
        // The padding rectangle is created on first use.
        if (state.padding == null) {
            state.padding = new Rect();
        }
        drawable.drawableState.padding.set(0, verticalPadding, 0, verticalPadding);
        // Padding was set on the state directly, so a redraw is requested by hand.
        drawable.invalidateSelf();
        return drawable;
    }

    public final void setPopupShowing(boolean showing) {
        // Does nothing when the state is unchanged.
        if (this.popupShowing != showing) {
            this.popupShowing = showing;
            this.fadeInAnimator.cancel();
            this.fadeOutAnimator.start();
        }
    }
}
