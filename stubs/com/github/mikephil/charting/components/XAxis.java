// Stand-in for the chart library's components.XAxis: the axis along the bottom of the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Where the labels go: POSITION_TOP above the content, POSITION_BOTTOM under it. */
    public static final int POSITION_TOP = 1;
    public static final int POSITION_BOTTOM = 2;

    public int labelPosition = POSITION_TOP;
}
