/*
 * A chart value formatter that labels each bar with its count as a whole number.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Writes an event count over its bar as a whole number. */
public final class EventValueFormatter implements IValueFormatter {
    /**
     * Stateless, so one shared instance serves every chart.
     */
    public static final EventValueFormatter DEFAULT = new EventValueFormatter();

    @Override
    public String format(float value, Entry entry, ViewPortHandler viewPortHandler) {
        // Math.round on a float rounds half up to an int: 3.5 gives "4" and 2.4 gives "2".
        return String.valueOf(Math.round(value));
    }
}
