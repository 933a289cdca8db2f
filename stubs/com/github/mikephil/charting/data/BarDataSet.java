// Stand-in for the chart library's data.BarDataSet: bars with one colour per entry (cycled).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public int highLightAlpha = 120;
    public int highLightColor = Color.BLACK;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
