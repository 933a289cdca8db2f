/*
 * Static Joda-Time helpers for plotting glucose readings. They convert zones, flatten times to
 * wall-clock millis, pick a reading's timestamp and format its value.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.torvodor.app.types.GlucoseUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/** Time and label helpers of the glucose graphs. */
public final class si {
    private si() {
    }

    /** The time in the given zone (the end of a graph plotted in local time). */
    public static DateTime O(DateTime time, DateTimeZone zone) {
        return time.toDateTime(zone);
    }

    /** The wall-clock time of the given time, as milliseconds read in UTC: the x value of a point. */
    public static long I(DateTime time) {
        // Example: 10:00 at +02:00 becomes 10:00 UTC, so points from different offsets line up by
        // local clock time.
        return time.toLocalDateTime().toDateTime(DateTimeZone.UTC).getMillis();
    }

    /** The reading's time as the graph plots it: local time, or UTC. */
    public static DateTime o0(SensorGlucose reading, boolean localTime) {
        // The cast needs both timestamp getters to return Joda DateTime values.
        return (DateTime) (localTime ? reading.getTimestampLocal() : reading.getTimestampUTC());
    }

    /** The reading's value as the label shows it, in the given unit. */
    public static String R(SensorGlucose reading, GlucoseUnit unit) {
        // Formatting is left to GlucoseNumberFormat in the unit passed.
        return GlucoseNumberFormat.formatGlucose(reading.getGlucoseValue(), unit);
    }

    /** Noon of the given time's day. */
    public static DateTime r0(DateTime time) {
        // Example: 15:30 on a given day gives 12:00 of that same day.
        return time.withTimeAtStartOfDay().plusHours(12);
    }
}
