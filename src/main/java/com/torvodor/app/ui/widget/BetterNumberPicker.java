/*
 * Number picker that forces its text input field to a text size taken from an integer resource.
 * Each addView overload passes the new child to adjustChildTextSize after adding it, so the input
 * field is resized whichever overload it arrives through.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.jaldalin.app.cn.R;

public class BetterNumberPicker extends NumberPicker {
    public BetterNumberPicker(Context context) {
        super(context);
    }

    public BetterNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void addView(View child) {
        super.addView(child);
        adjustChildTextSize(child);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        adjustChildTextSize(child);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        adjustChildTextSize(child);
    }

    /**
     * Children that are not EditText are left unchanged. The resource value goes to
     * setTextSize(float), which reads it as scaled pixels.
     */
    public final void adjustChildTextSize(View child) {
        // apply the configured text size to the picker's input field
        if (child instanceof EditText) {
            ((EditText) child).setTextSize(getResources().getInteger(R.integer.text_size_number_picker_sp));
        }
    }
}
