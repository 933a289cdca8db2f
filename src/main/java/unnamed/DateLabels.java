/*
 * Formats Joda instants and partials into localized strings through Android's
 * DateUtils.formatDateTime, passing the caller's flags through. Instants are formatted at their
 * own millisecond value; partials are first placed on REFERENCE_TIME, the epoch in UTC.
 */
package unnamed;

import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadableInstant;
import org.joda.time.ReadablePartial;

/** Dates and times as the platform's DateUtils formats them, with its format flags. */
public final class DateLabels {
    /** Partial dates and times are placed on this instant before they are formatted. */
    public static final DateTime REFERENCE_TIME = new DateTime(0L, DateTimeZone.UTC);

    public static String format(Context context, ReadableInstant time, int flags) {
        // No FORMAT_UTC flag is added here, so the instant is shown in the device's default zone.
        return android.text.format.DateUtils.formatDateTime(context, time.getMillis(), flags);
    }

    public static String format(Context context, ReadablePartial time, int flags) {
        // The partial is read in UTC, so it shows as written whatever the device's zone.
        return android.text.format.DateUtils.formatDateTime(context, time.toDateTime(REFERENCE_TIME).getMillis(),
                flags | android.text.format.DateUtils.FORMAT_UTC);
    }
}
