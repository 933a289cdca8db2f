/*
 * Formats chart axis values, read as epoch milliseconds, into hour labels for one fixed time zone.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Labels the time axis (values in milliseconds) with the hour in zone, in the device's 12 or 24
 * hour style.
 */
public final class HourAxisFormatter implements IAxisValueFormatter {
    public final DateTimeFormatter formatter;

    public HourAxisFormatter(Context context, DateTimeZone zone) {
        // The 12 or 24 hour choice is read once here, so a later change of the device setting
        // needs a new formatter; e.g. 14:30 shows as "14:30" or as "2 PM".
        this.formatter = DateTimeFormat.forPattern(DateFormat.is24HourFormat(context) ? "HH:mm" : "h a").withZone(zone);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast drops any fractional milliseconds.
        return formatter.print((long) value);
    }
}
