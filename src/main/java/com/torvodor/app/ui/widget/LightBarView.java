/*
 * Draws a row of equal-width segments: the background drawable in every segment, then the light
 * drawable over the first lightCount segments from the left. Segment count, lit count and both
 * drawables come from styled attributes, and the lit count can be changed with setLightCount.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.jaldalin.app.cn.R;


public class LightBarView
        extends View
{
    /**
     * Read from styleable index 0 in the constructor and never replaced afterwards.
     */
    public final Drawable backgroundDrawable;
    public int lightBarSize;
    public int lightCount;
    public Drawable lightDrawable;

    public LightBarView(Context context) {
        this(context, null);
    }

    public LightBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LightBarView, defStyle, 0);
        // Both counts default to 0, and a bar size of 0 draws nothing.
        lightBarSize = array.getInt(2, 0);
        lightCount = array.getInt(3, 0);
        backgroundDrawable = array.getDrawable(0);
        lightDrawable = array.getDrawable(1);
        array.recycle();
    }

    @Override // android.view.View
    public CharSequence getContentDescription() {
        // Reports the lit count, for example "lightCount=3".
        return String.format("lightCount=%d", lightCount);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // This early return also avoids dividing by zero on the next line.
        if (lightBarSize == 0) {
            return;
        }
        // Integer division: width 103 and size 5 give 20-pixel segments, leaving the last 3 pixels
        // undrawn.
        int segmentWidth = width / lightBarSize;
        for (int i = 0; i < lightBarSize; i++) {
            backgroundDrawable.setBounds(i * segmentWidth, 0, (i + 1) * segmentWidth, height);
            backgroundDrawable.draw(canvas);
        }
        // Lights are drawn after the backgrounds so they cover them.
        for (int j = 0; j < lightCount; j++) {
            lightDrawable.setBounds(j * segmentWidth, 0, (j + 1) * segmentWidth, height);
            lightDrawable.draw(canvas);
        }
    }

    public void setLightBarSize(int size) {
        lightBarSize = size;
    }

    public void setLightCount(int count) {
        // A count above the bar size or equal to the current one is ignored. Only an accepted
        // change calls invalidate; the size and drawable setters do not redraw by themselves.
        if (lightCount != count && count <= lightBarSize) {
            lightCount = count;
            invalidate();
        }
    }

    public void setLightDrawable(Drawable drawable) {
        lightDrawable = drawable;
    }
}
