// Stand-in for the chart library's components.YAxis: the value axis; the data range is padded by
// spaceTop / spaceBottom percent unless a custom minimum or maximum is set.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public final AxisDependency axisDependency;
    public float spaceTop = 10f;
    public float spaceBottom = 10f;
    /** Where the labels go: LABELS_OUTSIDE the content rectangle or inside it. */
    public static final int LABELS_OUTSIDE = 1;
    public static final int LABELS_INSIDE = 2;

    public int labelMode = LABELS_OUTSIDE;
    public boolean inverted;
    /** Whether the label of the top entry is drawn. */
    public boolean drawTopYLabelEntry = true;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        // Equal bounds get no padding here, while the library first widens such a range by one on
        // each side.
        float range = Math.abs(dataMax - dataMin);
        super.calculate(dataMin, dataMax);
        if (!customAxisMin) {
            axisMinimum -= range / 100f * spaceBottom;
        }
        if (!customAxisMax) {
            axisMaximum += range / 100f * spaceTop;
        }
        axisRange = Math.abs(axisMaximum - axisMinimum);
    }
}
