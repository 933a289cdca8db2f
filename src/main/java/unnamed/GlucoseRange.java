/*
 * Constants and a lookup shared by chart code; timeZone reads the JVM default on every call, so a
 * changed default is picked up the next time a chart is drawn.
 */
package unnamed;

import org.joda.time.DateTimeZone;

/** Glucose limits (mg/dL) and the time zone the charts are drawn in. */
public final class GlucoseRange {
    /** Lowest and highest values a chart line is drawn at; readings outside show as LO and HI. */
    public static final int minValue = 40;
    public static final int maxValue = 500;

    private GlucoseRange() {
    }

    public static DateTimeZone timeZone() {
        return DateTimeZone.getDefault();
    }
}
