package com.torvodor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Number picker whose selector wheel never wraps from the last value to the first.
 */
public class NonWrappingNumberPicker extends BetterNumberPicker {

    /**
     * Create a new number picker
     *
     * @param context The application environment.
     */
    public NonWrappingNumberPicker(Context context) {
        super(context);
        // Calls the base setter directly. The override below forces false regardless of the
        // argument.
        super.setWrapSelectorWheel(false);
    }

    /**
     * Create a new number picker
     *
     * @param context The application environment.
     * @param attrs   A collection of attributes.
     */
    public NonWrappingNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setWrapSelectorWheel(false);
    }

    /**
     * Create a new number picker
     *
     * @param context  The application environment.
     * @param attrs    A collection of attributes.
     * @param defStyle The default style to apply to this view.
     */
    public NonWrappingNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setWrapSelectorWheel(false);
    }

    /**
     * Ignores the requested value and always keeps the selector wheel from wrapping.
     *
     * @param wrapSelectorWheel Ignored.
     */
    @Override
    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        super.setWrapSelectorWheel(false);
    }
}
