// Stand-in for the chart library's components.LimitLine: a horizontal line across the content at a
// y value (for example a threshold).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

/**
 * Carries no label text, while the library's LimitLine can also draw a label beside its line.
 */
public class LimitLine {
    public final float value;
    public float lineWidth = 2f;
    public int color = Color.rgb(237, 91, 91);
    public DashPathEffect dashEffect;

    public LimitLine(float value) {
        this.value = value;
    }
}
