/*
 * An abstract ChartComponent with public axis options, set directly, that default to gray colors
 * and widths of 1. It also holds the label values and range that a subclass computes through
 * adjustRange. Labels are formatted on demand from entries, using the decimals count.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;

/**
 * Settings and computed state of a chart axis: what is drawn (labels, axis line, grid lines,
 * limit lines), the label values (entries), and the range shown.
 */
public abstract class AxisConfig extends ChartComponent {
    public boolean drawLabels = true;
    public boolean axisLineEnabled = true;
    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = 1.0f;
    public boolean gridLinesEnabled = true;
    public int gridColor = Color.GRAY;
    public float gridLineWidth = 1.0f;
    public DashPathEffect gridDashEffect = null;
    public final ArrayList limitLines = new ArrayList();
    /** The label values and how many of them are used. */
    public float[] entries = new float[0];
    public int entryCount;
    /** The digits after the decimal point in the labels. */
    public int decimals;
    public boolean customMinimumSet;
    public boolean customMaximumSet;
    public float axisMinimum;
    public float axisMaximum;
    public float axisRange;

    /** Sets the range shown for data from min to max. */
    public abstract void adjustRange(float min, float max);

    public String getFormattedLabel(int index) {
        // An out-of-range index gives an empty string instead of throwing.
        if (index < 0 || index >= entries.length) {
            return "";
        }
        // A new formatter is made on each call, so a change to decimals applies at once.
        return new DecimalValueFormatter(decimals).format(entries[index], null, null);
    }

    /** The widest label text, by character count. */
    public String getLongestLabel() {
        // On a tie the first label is kept, and with no entries the result is an empty string.
        String longest = "";
        for (int i = 0; i < entries.length; i++) {
            String text = getFormattedLabel(i);
            if (text.length() > longest.length()) {
                longest = text;
            }
        }
        return longest;
    }
}
