/*
 * Ignores the value argument and prints the entry's x as epoch milliseconds in the given zone,
 * using Joda's locale-dependent short time style.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Labels a point of the time row with its time of day (the entry's x, in milliseconds) in zone.
 */
public final class TimeAxisFormatter implements IValueFormatter {
    public final DateTimeFormatter formatter;

    public TimeAxisFormatter(DateTimeZone zone) {
        this.formatter = DateTimeFormat.shortTime().withZone(zone);
    }

    @Override
    public String format(float value, Entry entry, ViewPortHandler viewPortHandler) {
        // The float x is cast to long milliseconds; with an x of 0 and a UTC zone, the label is
        // midnight in the locale's short form.
        return formatter.print((long) entry.getX());
    }
}
