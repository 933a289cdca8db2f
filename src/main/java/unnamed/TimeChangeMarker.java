/*
 * An immutable holder whose seven fields are set once by the constructor; the times on either side
 * stay DateTime values, while the zones are given as id strings.
 */
package unnamed;

import org.joda.time.DateTime;

/**
 * A clock or time zone change on a glucose chart, drawn as a marker at timestamp (chart
 * milliseconds). isBreak cuts the glucose line there; offsetChanged tells that the UTC offset
 * differs on the two sides.
 */
public final class TimeChangeMarker {
    public final DateTime fromTime;
    public final DateTime toTime;
    public final String fromZoneId;
    public final String toZoneId;
    /**
     * timestamp is a separate long, and the constructor does not check it against fromTime or
     * toTime.
     */
    public final long timestamp;
    public final boolean isBreak;
    public final boolean offsetChanged;

    public TimeChangeMarker(DateTime fromTime, DateTime toTime, String fromZoneId, String toZoneId, long timestamp, boolean isBreak, boolean offsetChanged) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromZoneId = fromZoneId;
        this.toZoneId = toZoneId;
        this.timestamp = timestamp;
        this.isBreak = isBreak;
        this.offsetChanged = offsetChanged;
    }
}
