/*
 * Static helpers that build DateTimes from the clock and convert between DateTimes, hours and
 * milliseconds. Others compare reading times and zone offsets, or switch a view's enabled state.
 * Apart from the securityKey constant, none keeps state.
 */
package unnamed;

import android.view.View;

import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.time.ZonedDateTime;

/** Current time from the app's clock (TimeOsFunctions) and small time helpers. */
public final class TimeUtils {
    /** The transport attribute holding a connection's SecurityLevel (next to BigEndianUtil's address and session keys). */
    public static final AttributeKey securityKey = new AttributeKey("security-level");

    private TimeUtils() {
    }

    /** Now, in the clock's time zone. */
    public static DateTime now(TimeOsFunctions timeOsFunctions) {
        // The clock's Date gives the instant, and its TimeZone is converted to a Joda zone, so the
        // result is shown in the clock's zone rather than the device default.
        return new DateTime(timeOsFunctions.getCurrentTime().getTime(),
                DateTimeZone.forTimeZone(timeOsFunctions.getCurrentTimeZone()));
    }

    /**
     * currentTime and currentDateTime both just return now.
     */
    public static DateTime currentTime(TimeOsFunctions timeOsFunctions) {
        return now(timeOsFunctions);
    }

    public static DateTime currentDateTime(TimeOsFunctions timeOsFunctions) {
        return now(timeOsFunctions);
    }

    public static long toEpochMillis(DateTime dateTime) {
        return dateTime.getMillis();
    }

    public static long toMillis(DateTime dateTime) {
        return dateTime.getMillis();
    }

    /** Hours (fractions allowed) as milliseconds. */
    public static long toMillis(float hours) {
        // The product is computed as a float before truncating: 1.5 hours gives 5,400,000 ms, and
        // any fraction of a millisecond is dropped.
        return (long) (hours * 3600000L);
    }

    /** Whether two readings' UTC times lie at most minutes apart. */
    public static boolean isWithin(SensorGlucose first, SensorGlucose second, int minutes) {
        // The absolute difference makes argument order irrelevant, and the limit is inclusive.
        // With minutes 5, readings exactly 300,000 ms apart still count. The long multiplier keeps
        // minutes times 60000 from overflowing int.
        long apart = Math.abs(((DateTime) second.getTimestampUTC()).getMillis() - ((DateTime) first.getTimestampUTC()).getMillis());
        return apart <= minutes * 60000L;
    }

    public static DateTime toZone(DateTime dateTime, DateTimeZone zone) {
        return dateTime.withZone(zone);
    }

    /** Compares the offsets of two zoned times (0 when both are in the same offset). */
    public static int compareZones(ZonedDateTime first, ZonedDateTime second) {
        // ZoneOffset orders larger offsets first, so +01:00 against 00:00 gives a negative result,
        // the opposite sign to the DateTime overload.
        return first.getOffset().compareTo(second.getOffset());
    }

    /** Compares the zone offsets two times are shown in (0 when both are in the same offset). */
    public static int compareZones(DateTime first, DateTime second) {
        // Each offset is taken at that time's own instant, so daylight saving is counted; +01:00
        // against 00:00 gives a positive result.
        return Integer.compare(first.getZone().getOffset(first), second.getZone().getOffset(second));
    }

    public static void enable(View view) {
        view.setEnabled(true);
    }

    public static void disable(View view) {
        view.setEnabled(false);
    }
}
