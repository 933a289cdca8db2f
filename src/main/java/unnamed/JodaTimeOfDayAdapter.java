/*
 * Implements the sensor service's time conversions for Joda DateTime. It shifts instants by their
 * zone offset to get local clock milliseconds, builds DateTimes in UTC or in a given zone, and
 * counts whole seconds from the start of a year.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOfDayAdapter;

import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The sensor service's time-of-day type is Joda DateTime. Milliseconds are the local clock time
 * counted as if it were UTC, and elapsed seconds count that clock time from 1 January of the epoch
 * year, whole seconds only.
 */
public final class JodaTimeOfDayAdapter implements TimeOfDayAdapter<DateTime> {

    @Override
    public long toMilliseconds(DateTime timeOfDay) {
        // The offset is taken at that instant. For example, 12:00 UTC in a zone at +2 hours gives
        // the milliseconds of 14:00 counted as UTC.
        return timeOfDay.getMillis() + timeOfDay.getZone().getOffset(timeOfDay.getMillis());
    }

    @Override
    public DateTime fromMillisecondsUTC(long milliseconds) {
        return new DateTime(milliseconds, DateTimeZone.UTC);
    }

    @Override
    public DateTime fromMillisecondsLocal(long millisecondsUTC, long millisecondsLocal, TimeZone timeZone) {
        return new DateTime(millisecondsUTC, DateTimeZone.forTimeZone(timeZone));
    }

    @Override
    public DateTime fromDate(Date date, TimeZone timeZone) {
        return new DateTime(date.getTime(), DateTimeZone.forTimeZone(timeZone));
    }

    @Override
    public Date toDate(DateTime timeOfDay, TimeZone timeZone) {
        return timeOfDay.toDate();
    }

    @Override
    public int toElapsedSeconds(DateTime timeOfDay, int epochYear) {
        // Midnight of 1 January of the epoch year in UTC is the base that both elapsed-seconds
        // methods share.
        long epoch = new DateTime(epochYear, 1, 1, 0, 0, DateTimeZone.UTC).getMillis();
        // floorDiv rounds down, so 1500 ms before the base gives -2, not -1. The int cast wraps
        // for spans longer than about 68 years.
        return (int) Math.floorDiv(toMilliseconds(timeOfDay) - epoch, 1000L);
    }

    @Override
    public DateTime fromElapsedSeconds(int elapsedSeconds, int epochYear) {
        // Returns a UTC DateTime, and UTC has no offset, so passing the result to toElapsedSeconds
        // gives back the same count.
        return new DateTime(epochYear, 1, 1, 0, 0, DateTimeZone.UTC).plusSeconds(elapsedSeconds);
    }

    @Override
    public void verifyIsUTC(DateTime timeOfDay, String message) {
        // Only the offset at that instant is checked, so any zone whose offset is zero at that
        // moment also passes.
        if (timeOfDay.getZone().getOffset(timeOfDay.getMillis()) != 0) {
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public void verifySameTimeZone(DateTime timeOfDay1, DateTime timeOfDay2, String message) {
        // Zones are compared with equals, so two zones with the same offset but different ids
        // fail.
        if (!timeOfDay1.getZone().equals(timeOfDay2.getZone())) {
            throw new IllegalArgumentException(message);
        }
    }
}
