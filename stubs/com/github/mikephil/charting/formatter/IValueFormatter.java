// Stand-in for the chart library's formatter.IValueFormatter: text drawn for an entry's value.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    /**
     * The library's method is named getFormattedValue and also takes the data set index.
     */
    String format(float value, Entry entry, ViewPortHandler viewPortHandler);
}
