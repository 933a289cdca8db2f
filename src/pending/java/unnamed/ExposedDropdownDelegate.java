/*
 * Drives a TextInputLayout end icon that opens and closes an AutoCompleteTextView dropdown. setUp
 * must run first: it builds the popup backgrounds, the end icon and its listeners, and the fade
 * animators that setPopupShowing uses. handleTouch toggles the popup and keeps popupShowing in
 * step with the dropdown, while ignoreNextTouch and lastTouchTime let one touch inside a 300 ms
 * window be swallowed.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.jaldalin.app.cn.R;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;

public final class ExposedDropdownDelegate extends IconDelegateBase {
    public final TouchListener touchListener = new TouchListener(this, 0);
    public final FocusListener focusListener = new FocusListener(1, this);
    public final DropdownAccessibilityDelegate textWatcher;
    public final AttachListener attachListener;
    public final DismissListener dismissListener;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;
    public StateListDrawable arrowDrawable;
    public MaterialShapeDrawable popupBackground;
    public AccessibilityManager accessibilityManager;
    /**
     * Starts at Long.MAX_VALUE so the first handleTouch sees a negative gap and clears
     * ignoreNextTouch.
     */
    public long lastTouchTime;
    /**
     * When set, the next touch within 300 ms of lastTouchTime is swallowed instead of toggling the
     * popup.
     */
    public boolean ignoreNextTouch;
    /**
     * Within this class it changes only through setPopupShowing.
     */
    public boolean popupShowing;

    public ExposedDropdownDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
        this.textWatcher = new DropdownAccessibilityDelegate(this, textInputLayout);
        this.attachListener = new AttachListener(this, 1);
        this.dismissListener = new DismissListener(this);
        this.ignoreNextTouch = false;
        this.popupShowing = false;
        this.lastTouchTime = Long.MAX_VALUE;
    }

    /**
     * Toggles the dropdown for a touch on the field unless a pending ignore flag is still within
     * its window; a null view does nothing.
     */
    public static void handleTouch(ExposedDropdownDelegate exposedDropdownDelegate, AutoCompleteTextView autoCompleteTextView) {
        if (autoCompleteTextView == null) {
            return;
        }
        exposedDropdownDelegate.getClass();
        long touchDiff = System.currentTimeMillis() - exposedDropdownDelegate.lastTouchTime;
        // Example: last touch at 1000 ms and now 1250 ms gives 250, inside the window, so the flag
        // is kept; a gap of 400 or a negative gap clears it.
        if (touchDiff < 0L || touchDiff > 300L) {
            exposedDropdownDelegate.ignoreNextTouch = false;
        }
        if (!exposedDropdownDelegate.ignoreNextTouch) {
            exposedDropdownDelegate.setPopupShowing(!exposedDropdownDelegate.popupShowing);
            // Reads the state after the toggle: open requests focus and shows the dropdown, closed
            // dismisses it.
            if (exposedDropdownDelegate.popupShowing) {
                autoCompleteTextView.requestFocus();
                autoCompleteTextView.showDropDown();
            } else {
                autoCompleteTextView.dismissDropDown();
            }
        } else {
            // The swallowed touch consumes the flag, so the following touch toggles again.
            exposedDropdownDelegate.ignoreNextTouch = false;
        }
    }

    /**
     * A null key listener means the text cannot be typed into, so the field counts as not
     * editable.
     */
    public static boolean isEditable(EditText editText) {
        return editText.getKeyListener() != null;
    }

    /**
     * Builds the popup backgrounds, installs the end icon with its click, attach and
     * end-icon-change listeners, creates the fade animators and fetches the accessibility manager;
     * the animators must exist before setPopupShowing runs.
     */
    @Override
    public final void setUp() {
        Context context = this.context;
        float radius = context.getResources().getDimensionPixelOffset(R.dimen.mtrl_shape_corner_size_small_component);
        float elevation = context.getResources().getDimensionPixelOffset(R.dimen.mtrl_exposed_dropdown_menu_popup_elevation);
        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.mtrl_exposed_dropdown_menu_popup_vertical_padding);
        // Two backgrounds: one rounds all corners, the other keeps square top corners and rounded
        // bottom ones.
        MaterialShapeDrawable popupBackground = createPopupBackground(dimensionPixelOffset, radius, radius, elevation);
        MaterialShapeDrawable offscreenBackground = createPopupBackground(dimensionPixelOffset, 0.0f, radius, elevation);
        this.popupBackground = popupBackground;
        StateListDrawable stateListDrawable = new StateListDrawable();
        this.arrowDrawable = stateListDrawable;
        // StateListDrawable picks the first matching state, so the listed state is added before
        // the empty set, which matches every state and serves as the fallback.
        stateListDrawable.addState(new int[]{16842922}, popupBackground);
        this.arrowDrawable.addState(new int[0], offscreenBackground);
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.mtrl_dropdown_arrow);
        TextInputLayout layout = this.textInputLayout;
        layout.setEndIconDrawable(drawable);
        layout.setEndIconContentDescription(layout.getResources().getText(R.string.exposed_dropdown_menu_content_description));
        layout.setEndIconOnClickListener(new ClickHandler(4, this));
        layout.addOnEditTextAttachedListener(this.attachListener);
        // Also handles a text field that is already set when setUp runs.
        if (layout.getEditText() != null) {
            this.attachListener.onEditTextAttached(layout);
        }
        layout.addOnEndIconChangedListener(this.dismissListener);
        // Fade-in runs 0 to 1 over 67 ms and fade-out 1 to 0 over 50 ms, both linear and reporting
        // each frame to an AnimatorUpdateHandler.
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator interpolator = AnimationUtils.LINEAR_INTERPOLATOR;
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
        // "accessibility" is the value of Context.ACCESSIBILITY_SERVICE.
        this.accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
    }

    /**
     * Any nonzero value counts as visible.
     */
    @Override
    public final boolean isIconVisible(int n) {
        return n != 0;
    }

    /**
     * Returns a surface-colored MaterialShapeDrawable with rounded corners, top corners of
     * topCornerSize and bottom ones of bottomCornerSize, the given elevation, and verticalPadding
     * above and below the content.
     */
    public final MaterialShapeDrawable createPopupBackground(int verticalPadding, float topCornerSize, float bottomCornerSize, float elevation) {
        RoundedCornerTreatment topLeftCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment topRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        EdgeTreatment topEdge = new EdgeTreatment();
        EdgeTreatment rightEdge = new EdgeTreatment();
        EdgeTreatment bottomEdge = new EdgeTreatment();
        EdgeTreatment leftEdge = new EdgeTreatment();
        AbsoluteCornerSize topLeftSize = new AbsoluteCornerSize(topCornerSize);
        AbsoluteCornerSize topRightSize = new AbsoluteCornerSize(topCornerSize);
        AbsoluteCornerSize bottomLeftSize = new AbsoluteCornerSize(bottomCornerSize);
        AbsoluteCornerSize bottomRightSize = new AbsoluteCornerSize(bottomCornerSize);
        ShapeAppearanceModel shapeModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(topLeftCorner)
                .setTopRightCorner(topRightCorner)
                .setBottomRightCorner(bottomRightCorner)
                .setBottomLeftCorner(bottomLeftCorner)
                .setTopLeftCornerSize(topLeftSize)
                .setTopRightCornerSize(topRightSize)
                .setBottomRightCornerSize(bottomRightSize)
                .setBottomLeftCornerSize(bottomLeftSize)
                .setTopEdge(topEdge)
                .setRightEdge(rightEdge)
                .setBottomEdge(bottomEdge)
                .setLeftEdge(leftEdge)
                .build();
        Context context = this.context;
        int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, MaterialShapeDrawable.class.getSimpleName());
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        // Sets up the elevation overlay from the context's theme, which lets the elevation set
        // below affect the fill color.
        drawable.initializeElevationOverlay(context);
        drawable.setFillColor(ColorStateList.valueOf(surfaceColor));
        drawable.setElevation(elevation);
        drawable.setShapeAppearanceModel(shapeModel);
        drawable.setPadding(0, verticalPadding, 0, verticalPadding);
        drawable.invalidateSelf();
        return drawable;
    }

    /**
     * Does nothing when the state is unchanged; on a change it records it, cancels the fade-in and
     * starts the fade-out, so setUp must have created both animators.
     */
    public final void setPopupShowing(boolean showing) {
        if (this.popupShowing != showing) {
            this.popupShowing = showing;
            this.fadeInAnimator.cancel();
            this.fadeOutAnimator.start();
        }
    }
}
