/*
 * Models a time window for loading historic data, built from a start, an end, an optional period
 * and a bit flag set. The constructor first snaps any given endpoints to day bounds, derives a
 * missing endpoint from the other one and the period through shiftTime, then widens the result
 * into the loading range. toTimeZone and getTimestampType both read the time zone mode, treating
 * every mode other than LOCAL as UTC.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;

public final class HistoricDataWindow {
    public static final Period ZERO_PERIOD;
    public static final Period ONE_DAY_PERIOD;

    public final DateTime endTime;
    public final DateTime startTime;
    public final Period period;
    public final DateTime historicDataLoadingEndTime;
    public final DateTime historicDataLoadingStartTime;
    /**
     * The perceived times are the window itself; the loading times may extend 30 minutes beyond
     * them on either side.
     */
    public DateTime perceivedEndTime;
    public DateTime perceivedStartTime;
    public TimeZoneMode timeMode;

    static {
        ZERO_PERIOD = Period.days(0);
        ONE_DAY_PERIOD = Period.days(1);
        Period.days(7);
        Period.days(14);
        Period.days(30);
        Period.days(90);
    }
    
    // Flag bit 1 snaps the times to day boundaries; bits 2 and 4 widen the loading range by 30 minutes.
    public HistoricDataWindow(DateTime startTime, DateTime endTime, Period period, int flags, TimeZoneMode timeMode) {
        super();
        // Set first and replaced by the timeMode argument once the times are built.
        this.timeMode = TimeZoneMode.UTC_AS_LOCAL;
        this.perceivedStartTime = applyTimeBound(startTime, flags, 1);
        this.perceivedEndTime = applyTimeBound(endTime, flags, 2);
        this.period = period;
        // A missing endpoint is derived only when exactly the other endpoint and a period are
        // given; with both endpoints given the period is stored but not applied.
        if (endTime != null && startTime == null && period != null) {
            this.perceivedStartTime = shiftTime(endTime, period, flags, 2);
        }
        else if (endTime == null && startTime != null && period != null) {
            this.perceivedEndTime = shiftTime(startTime, period, flags, 1);
        }
        // Both perceived times must be non-null here, either passed in or derived above.
        this.historicDataLoadingEndTime = this.perceivedEndTime.plusMinutes(((flags & 0x4) > 0) ? 30 : 0);
        this.historicDataLoadingStartTime = this.perceivedStartTime.minusMinutes(((flags & 0x2) > 0) ? 30 : 0);
        // Final copies of the perceived times as they stood after construction.
        this.endTime = this.perceivedEndTime;
        this.startTime = this.perceivedStartTime;
        this.timeMode = timeMode;
        Logger2.debug("Constructor: this.perceivedStartTime==" + this.perceivedStartTime + " && this.perceivedEndTime==" + this.perceivedEndTime);
        Logger2.debug("Constructor: this.historicDataLoadingStartTime==" + this.historicDataLoadingStartTime + " && this.historicDataLoadingEndTime==" + this.historicDataLoadingEndTime);
    }

    /**
     * With flag bit 1, moves the time to either the start of its day or its last millisecond,
     * 23:59:59.999, depending on the ordinal of n2; a null time or a clear bit returns the input
     * unchanged.
     */
    public static DateTime applyTimeBound(DateTime dateTime, final int n, final int n2) {
        if (dateTime != null && (n & 0x1) > 0) {
            if (StringUtils3.ordinalOf(n2) != 0) {
                dateTime = dateTime.withTime(23, 59, 59, 999);
            }
            else {
                dateTime = dateTime.withTimeAtStartOfDay();
            }
        }
        return dateTime;
    }

    public static DateTime shiftTime(DateTime time, final Period period, final int n, final int n2) {
        Period period2;
        if ((n & 0x1) > 0) {
            period2 = HistoricDataWindow.ONE_DAY_PERIOD;
        }
        else {
            period2 = HistoricDataWindow.ZERO_PERIOD;
        }
        int bound;
        switch (StringUtils3.ordinalOf(n2)) {
            default: {
                final DateTime shifted = time.plus(period).minus(period2);
                // The forward shift is kept only if it does not move the time backwards; otherwise
                // the time stays as given.
                if (!time.isAfter(shifted)) {
                    time = shifted;
                }
                bound = 2;
                break;
            }
            case 1: {
                bound = 1;
                // Example with flag bit 1 and a 7-day period: time minus 7 days plus 1 day is time
                // minus 6 days, which with the time's own day spans seven days once snapped.
                final DateTime shifted = time.minus(period).plus(period2);
                // The backward shift is kept only if it does not move the time forwards.
                if (!shifted.isAfter(time)) {
                    time = shifted;
                }
                break;
            }
        }
        // Snapped with bound kind 2, the kind the constructor uses for end times, after a forward
        // shift, and kind 1, used for start times, after a backward one.
        return applyTimeBound(time, n, bound);
    }

    public final DateTime toTimeZone(DateTime withZone) {
        // Any mode other than LOCAL, including UTC_AS_LOCAL, moves the time into UTC; withZone
        // keeps the instant and changes only the zone.
        if (this.timeMode == TimeZoneMode.LOCAL) {
            return withZone;
        }
        return withZone.withZone(DateTimeZone.UTC);
    }

    public final TimestampType getTimestampType() {
        TimestampType timestampType;
        // As in toTimeZone, only LOCAL maps to local; every other mode reports UTC.
        if (this.timeMode == TimeZoneMode.LOCAL) {
            timestampType = TimestampType.LOCAL;
        }
        else {
            timestampType = TimestampType.UTC;
        }
        return timestampType;
    }
}
