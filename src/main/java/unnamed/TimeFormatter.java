/*
 * Formats a Joda DateTime as hours and minutes in that DateTime's own zone. formatTime uses a
 * 24-hour HH:mm pattern when a resource flag forces it or the device is set to 24-hour time.
 * Otherwise it builds a lowercase 12-hour string, using isAmPmFirst to place the locale's marker
 * before or after the digits. If the locale's marker text is longer than two characters for either
 * of two probe instants, it falls back to h:mm followed by a literal am or pm chosen from the hour
 * of day. Every formatter is created per call and given the DateTime's zone.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;

public final class TimeFormatter {

   // true when the locale's short time pattern starts with the AM/PM marker
   public static boolean isAmPmFirst() {
      // Style 3 is DateFormat.SHORT, the locale's short time pattern.
      DateFormat timeInstance = DateFormat.getTimeInstance(3, Locale.getDefault());
      SimpleDateFormat format;
      // A format that is not a SimpleDateFormat exposes no pattern, so the result stays false.
      if (timeInstance instanceof SimpleDateFormat) {
         format = (SimpleDateFormat) timeInstance;
      } else {
         format = null;
      }

      boolean amPmFirst = false;
      if (format != null) {
         String pattern = format.toLocalizedPattern();
         Character first = null;
         // An empty pattern has no first character and also yields false.
         if (pattern.length() != 0) {
            first = pattern.charAt(0);
         }

         if (first != null && first.charValue() == 'a') {
            amPmFirst = true;
         }
      }

      return amPmFirst;
   }

   public static String formatTime(Context context, DateTime time) {
      String result;
      if (context.getResources().getBoolean(R.bool.force24HourTimes)
            || android.text.format.DateFormat.is24HourFormat(context)) {
         DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
         // Without this, the formatter would use the device's default zone and could print a
         // different hour from the one held by time.
         hourMinuteFormat.setTimeZone(time.getZone().toTimeZone());
         result = hourMinuteFormat.format(time.toDate());
         Intrinsics.checkNotNullExpressionValue(result, "{\n                val ho…e.toDate())\n            }");
      } else {
         // This formatter prints only the marker, to measure its length at the start of the day
         // and at a second instant from HistoricDataWindow.applyTimeBound.
         DateFormat markerFormat = new SimpleDateFormat("a", Locale.getDefault());
         markerFormat.setTimeZone(time.getZone().toTimeZone());
         // the locale's own markers are only used when both are at most two characters long
         if (markerFormat.format(time.withTimeAtStartOfDay().toDate()).length() <= 2
               && markerFormat.format(HistoricDataWindow.applyTimeBound(time, 1, 2).toDate()).length() <= 2) {
            String pattern;
            if (isAmPmFirst()) {
               // With the marker first, 9:05 in the morning prints as AM9:05 before lowercasing;
               // otherwise the pattern gives 9:05AM.
               pattern = "ah:mm";
            } else {
               pattern = "h:mma";
            }

            DateFormat hourMinuteAmPmFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            hourMinuteAmPmFormat.setTimeZone(time.getZone().toTimeZone());
            String formatted = hourMinuteAmPmFormat.format(time.toDate());
            Intrinsics.checkNotNullExpressionValue(formatted, "hourMinuteAmPmFormat.format(time.toDate())");
            // Locale.ROOT keeps the lowercasing free of locale-specific case rules.
            result = formatted.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(result, "toLowerCase(...)");
         } else {
            String suffix;
            // Hours 0 to 11 get am and hours 12 to 23 get pm; for 13:05 the h:mm pattern yields
            // 1:05 with the suffix pm.
            if (time.getHourOfDay() < 12) {
               suffix = "am";
            } else {
               suffix = "pm";
            }

            DateFormat hourMinuteFormat = new SimpleDateFormat("h:mm", Locale.getDefault());
            hourMinuteFormat.setTimeZone(time.getZone().toTimeZone());
            result = StringUtils3.concat(hourMinuteFormat.format(time.toDate()), suffix);
         }
      }

      return result;
   }
}
