/*
 * Adds to the chart library's value formatter a method that turns a value, its entry and the
 * viewport handler into text.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface TextFormatter extends IValueFormatter {
    String format(float f, Entry chartEntry, ViewPortHandler viewPortHandler);
}
