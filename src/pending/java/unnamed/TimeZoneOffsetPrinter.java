/*
 * Prints a calendar's total UTC offset, zone plus daylight saving, as a sign followed by two-digit
 * hours and minutes, with or without a colon between them.
 */
package unnamed;

import java.util.Calendar;

/** Time zone printer. */
public final class TimeZoneOffsetPrinter implements FormatPrinter {

  public static final TimeZoneOffsetPrinter WITH_COLON = new TimeZoneOffsetPrinter(true);
  public static final TimeZoneOffsetPrinter WITHOUT_COLON = new TimeZoneOffsetPrinter(false);

  public final boolean withColon;

  public TimeZoneOffsetPrinter(boolean withColon) {
    this.withColon = withColon;
  }

  @Override
  public void appendTo(StringBuilder sb, Calendar calendar) {
    int millis = calendar.get(Calendar.ZONE_OFFSET);
    millis += calendar.get(Calendar.DST_OFFSET);
    if (millis < 0){
      sb.append('-');
      millis = -millis;
    }else{
      sb.append('+');
    }

    int hours = millis / 3600000;
    DateFormatDelegate.appendTwoDigits(hours, sb);
    if(withColon){
      sb.append(':');
    }
    // For an offset of -5h30m, millis is 19800000 after the sign flip, hours is 5 and minutes is
    // 330 - 300 = 30, giving -05:30 or -0530.
    int minutes = millis / 60000 - hours * 60;
    DateFormatDelegate.appendTwoDigits(minutes, sb);
  }

  @Override
  public int estimateLength() {
    // The estimate matches the form without a colon; the colon form prints 6 characters.
    return 5;
  }
}
