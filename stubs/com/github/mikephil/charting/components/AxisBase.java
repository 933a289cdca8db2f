// Stand-in for the chart library's components.AxisBase: range, label and grid settings of an axis,
// and the label values computed for the current range (entries).
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AxisBase {
    public boolean enabled = true;
    public boolean drawLabels = true;
    public boolean gridEnabled = true;
    public boolean drawAxisLine = true;
    public int gridColor = Color.GRAY;
    public float gridLineWidth = 1f;
    public int axisLineColor = Color.GRAY;
    public int textColor = Color.BLACK;
    public float textSize = dp(10f);
    public Typeface typeface;
    public float xOffset = dp(5f);
    public float yOffset = dp(5f);
    public float axisMinimum;
    public float axisMaximum;
    public float axisRange;
    public boolean customAxisMin;
    public boolean customAxisMax;
    public int labelCount = 6;
    public boolean forceLabels;
    public IAxisValueFormatter valueFormatter;
    public float granularity = 1f;
    public boolean granularityEnabled;
    public final List<LimitLine> limitLines = new ArrayList<>();
    public float[] entries = new float[0];
    public int entryCount;

    static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
        axisRange = Math.abs(axisMaximum - axisMinimum);
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
        axisRange = Math.abs(axisMaximum - axisMinimum);
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = false;
    }

    public void setTextSize(float sizeDp) {
        textSize = dp(Math.max(6f, Math.min(24f, sizeDp)));
    }

    /** Smallest step between two labels; 0 lets the step follow the range alone. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean draw) {
        gridEnabled = draw;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    /** Range from the data, unless a custom minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        // Uses the data's range as it is, while the library widens it by the axis's extra space
        // and, for a y axis, by a share of the range at the top and bottom.
        float min = customAxisMin ? axisMinimum : dataMin;
        float max = customAxisMax ? axisMaximum : dataMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
        axisRange = Math.abs(max - min);
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= entryCount) {
            return "";
        }
        float value = entries[index];
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        // Prints whole values with no decimals and others in full, while the library falls back to
        // a default formatter whose decimal count follows the label step.
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
