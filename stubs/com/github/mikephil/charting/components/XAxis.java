// Stand-in for the chart library's components.XAxis: the axis along the bottom of the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public boolean avoidFirstLastClipping;
}
