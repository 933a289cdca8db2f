// Stand-in for the chart library's data.LineData.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(List<LineDataSet> dataSets) {
        super(dataSets);
    }
}
