// Stand-in for the chart library's renderer XBounds: the index range of a data set's entries that
// lie in the chart's x range (fromX = first index, toX = number of steps, maxX = last index).
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class XBounds {
    public int fromX;
    public int toX;
    public int maxX;

    public void prepare(BarLineChartBase<?> chart, DataSet<? extends Entry> dataSet) {
        if (dataSet.getEntryCount() == 0) {
            fromX = 0;
            maxX = -1;
            toX = -1;
            return;
        }
        // The library uses the visible x range; this uses the whole axis, ignoring zoom.
        fromX = dataSet.getEntryIndex(chart.getXAxis().axisMinimum, Float.NaN, DataSet.ROUNDING_DOWN);
        maxX = dataSet.getEntryIndex(chart.getXAxis().axisMaximum, Float.NaN, DataSet.ROUNDING_UP);
        toX = maxX - fromX;
    }
}
