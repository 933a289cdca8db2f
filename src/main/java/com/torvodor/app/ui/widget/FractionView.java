/*
 * Shows a numerator and a denominator stacked with a divider line, using the common_fraction_view
 * layout inflated into this linear layout. Constructors that receive attributes apply one styled
 * color to both texts and the divider, and one styled size to both texts. The single-argument
 * constructor reads no attributes, so the layout's own values stay.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalin.app.cn.R;


public class FractionView
        extends LinearLayout
{
    public TextView numeratorView;
    public TextView denominatorView;
    public View dividerLine;

    public FractionView(Context context) {
        super(context);
        inflateViews(context);
    }

    public FractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
        applyAttributes(context.obtainStyledAttributes(attrs, R.styleable.FractionView));
    }

    public FractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
        applyAttributes(context.obtainStyledAttributes(attrs, R.styleable.FractionView, defStyleAttr, 0));
    }

    public final void applyAttributes(TypedArray a) {
        try {
            // Defaults are opaque black (Color.BLACK) and 10 pixels. The size is set with unit 0,
            // which is TypedValue.COMPLEX_UNIT_PX, matching getDimension's pixel result.
            int color = a.getColor(1, -16777216);
            float textSize = a.getDimension(0, 10.0f);
            numeratorView.setTextColor(color);
            denominatorView.setTextColor(color);
            dividerLine.setBackgroundColor(color);
            numeratorView.setTextSize(0, textSize);
            denominatorView.setTextSize(0, textSize);
        } finally {
            a.recycle();
        }
    }

    public final void inflateViews(Context context) {
        // Must run before applyAttributes, which uses the three fields found here.
        inflate(context, R.layout.common_fraction_view, this);
        numeratorView = (TextView) findViewById(R.id.numerator);
        denominatorView = (TextView) findViewById(R.id.denominator);
        dividerLine = findViewById(R.id.dividerLine);
    }

    public void setDenominatorText(int resId) {
        denominatorView.setText(resId);
    }

    public void setNumeratorText(int resId) {
        numeratorView.setText(resId);
    }
}
