/*
 * Resets the scan-to-backfill prompt state and writes data-gap events to the log.
 * clearBackfillPrompts removes three prompt keys, each through its own preferences lookup and
 * editor, then switches the display flag off through AppPrefs. logDataGap formats a gap's start
 * and end with the shared DATE_FORMAT, which the static block builds once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.FastDateFormat;

public abstract class BackfillPromptUtils {
    public static final FastDateFormat DATE_FORMAT;

    public static void clearBackfillPrompts(final Context context) {
        // Each removal is applied on its own. A null preferences object or editor skips only that
        // key, and the display flag below is cleared either way.
        final SharedPreferences preferences = LifecycleScopes.getPreferences(context, false);
        SharedPreferences.Editor editor;
        if (preferences != null) {
            editor = preferences.edit();
        } else {
            editor = null;
        }
        if (editor != null) {
            final SharedPreferences.Editor remove = editor.remove("scan_to_backfill_prompted_for_sensor");
            if (remove != null) {
                remove.apply();
            }
        }
        final SharedPreferences preferences2 = LifecycleScopes.getPreferences(context, false);
        SharedPreferences.Editor editor2;
        if (preferences2 != null) {
            editor2 = preferences2.edit();
        } else {
            editor2 = null;
        }
        if (editor2 != null) {
            final SharedPreferences.Editor remove2 = editor2.remove("scan_to_backfill_prompted_for_gap_start");
            if (remove2 != null) {
                remove2.apply();
            }
        }
        final SharedPreferences preferences3 = LifecycleScopes.getPreferences(context, false);
        SharedPreferences.Editor editor3;
        if (preferences3 != null) {
            editor3 = preferences3.edit();
        } else {
            editor3 = null;
        }
        if (editor3 != null) {
            final SharedPreferences.Editor remove3 = editor3.remove("scan_to_backfill_prompted_for_gap_end");
            if (remove3 != null) {
                remove3.apply();
            }
        }
        AppPrefs.setScanToBackfillShouldDisplay(context, false);
    }

    public static void logDataGap(final DataGapEvent dataGapEvent) {
        final FastDateFormat dateFormat = BackfillPromptUtils.DATE_FORMAT;
        String str;
        // A null start or end prints as the word null instead of a date, so a gap with one open
        // side still logs.
        final Long start = (Long) dataGapEvent.start;
        if (start != null) {
            final Date date = new Date(start.longValue());
            str = StringUtils3.concat("Data gap start: ", dateFormat.format(date));
        } else {
            str = "Data gap start: " + "null";
        }
        String s3;
        final Long end = (Long) dataGapEvent.end;
        if (end != null) {
            final Date date2 = new Date(end.longValue());
            s3 = StringUtils3.concat("Data gap end: ", dateFormat.format(date2));
        } else {
            s3 = "Data gap end: " + "null";
        }
        Logger2.log("Data gap duration: " + dataGapEvent.duration + " [" + str + "] [" + s3 + "]");
    }

    static {
        final Locale locale = Locale.getDefault();
        // The pattern gives a 12-hour time with an AM/PM marker and no seconds. The null time zone
        // leaves FastDateFormat on the default zone, and the locale is fixed when the class loads.
        DATE_FORMAT = FastDateFormat.getInstance("yyyy-MM-dd hh:mm a", null, locale);
    }
}
