/*
 * A plain holder of the two DateTimes and a Context; the DateTimes keep their own zones, which the
 * zone-change row reads when printing.
 */
package unnamed;

import android.content.Context;

import org.joda.time.DateTime;

/** The two neighbouring logbook times, in their own zones, between which the time zone changed. */
public final class TimeZoneInfo {
    public final DateTime before;
    public final DateTime after;
    public final Context context;

    public TimeZoneInfo(DateTime before, DateTime after, Context context) {
        this.before = before;
        this.after = after;
        this.context = context;
    }
}
