/*
 * Appends the calendar's offset from UTC, daylight saving included: Z when it is zero, else a
 * sign, the hours and, at precision 5 or above, the minutes, with a colon only at precision 6.
 */
package unnamed;

import java.util.Calendar;

public final class IsoOffsetFormatter implements rI {
    public IsoOffsetFormatter(int i) {
        precision = i;
    }

    @Override
    public final int c() {
        return this.precision;
    }

    public final int precision;
    public static final IsoOffsetFormatter HOURS = new IsoOffsetFormatter(3);
    public static final IsoOffsetFormatter BASIC_MINUTES = new IsoOffsetFormatter(5);
    public static final IsoOffsetFormatter EXTENDED_MINUTES = new IsoOffsetFormatter(6);

    @Override
    public final void a(StringBuilder sb, Calendar calendar) {
        // Fields 15 and 16 are Calendar.ZONE_OFFSET and DST_OFFSET, both in milliseconds.
        int i = calendar.get(15) + calendar.get(16);
        if (i == 0) {
            sb.append("Z");
            return;
        }
        if (i < 0) {
            sb.append('-');
            i = -i;
        } else {
            sb.append('+');
        }
        int i2 = i / 3600000;
        zI.a(i2, sb);
        int i3 = this.precision;
        if (i3 < 5) {
            return;
        }
        if (i3 == 6) {
            sb.append(':');
        }
        // For +05:30 the sum is 19800000 ms: hours 5, minutes 330 minus 300 gives 30.
        zI.a((i / 60000) - (i2 * 60), sb);
    }
}
