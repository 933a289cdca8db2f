// Stand-in for the chart library's data.LineDataSet: the line, circle, fill and highlight settings
// the line renderer reads.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /** Values of mode: straight segments, steps, cubic curves, horizontal cubic curves. */
    public static final int MODE_LINEAR = 1;
    public static final int MODE_STEPPED = 2;
    public static final int MODE_CUBIC_BEZIER = 3;
    public static final int MODE_HORIZONTAL_BEZIER = 4;

    public int mode = MODE_LINEAR;
    public float lineWidth = 2.5f;
    public List<Integer> circleColors = new ArrayList<>();
    public float circleRadius = 8f;
    public float circleHoleRadius = 4f;
    public int circleHoleColor = Color.WHITE;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public float cubicIntensity = 0.2f;
    public boolean drawFilled = false;
    public int fillColor = Color.rgb(140, 234, 255);
    public int fillAlpha = 85;
    public int highlightColor = Color.rgb(255, 187, 115);
    public float highlightLineWidth = 1.5f;
    public DashPathEffect dashPathEffectHighlight;
    public boolean drawHorizontalHighlight = true;
    public boolean drawVerticalHighlight = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    public LineDataSet(List<Entry> values) {
        this(values, "");
    }

    public void setLineWidth(float width) {
        // Clamps to 0..10 and keeps the value as given; the library clamps to 0.2..10 and converts
        // it from dp to pixels.
        lineWidth = Math.max(0f, Math.min(10f, width));
    }

    public int getCircleColor(int index) {
        return circleColors.get(index % circleColors.size());
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public boolean isDrawHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlight;
    }

    public boolean isDrawVerticalHighlightIndicatorEnabled() {
        return drawVerticalHighlight;
    }
}
