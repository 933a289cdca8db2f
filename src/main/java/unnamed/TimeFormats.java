/*
 * Places a LocalTime on today's date in the default zone, then lets DateUtils render that instant
 * with the caller's flags, for example FORMAT_SHOW_TIME.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.LocalTime;

/**
 * Times of day as text in the device's locale and clock format.
 */
public final class TimeFormats {
    private TimeFormats() {
    }

    /** The time (taken on today's date) formatted by DateUtils with the given DateUtils flags. */
    public static String format(Context context, LocalTime time, int flags) {
        return DateUtils.formatDateTime(context, time.toDateTimeToday().getMillis(), flags);
    }
}
