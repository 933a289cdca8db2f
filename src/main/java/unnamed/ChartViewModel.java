/*
 * Holds both clock times of a zone change. toString prints each in its own zone with Joda's short
 * time style, which depends on the locale, and joins them with an arrow. For example, 01:00 in one
 * zone and 02:00 in the other read "01:00 → 02:00" in a 24-hour locale.
 */
package unnamed;

import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * A time-zone change marked on the chart: the clock time before and after the change, each in its
 * own zone. Its text is what the chart's balloon shows for the marker.
 */
public final class ChartViewModel {
    public final DateTime fromTime;
    public final DateTime toTime;
    public final Context context;

    public ChartViewModel(DateTime fromTime, DateTime toTime, Context context) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.context = context;
    }

    @Override
    public String toString() {
        return DateTimeFormat.shortTime().print(fromTime) + " \u2192 " + DateTimeFormat.shortTime().print(toTime);
    }
}
