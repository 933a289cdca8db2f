/*
 * Two mutable timestamps, both 0 until a caller sets them.
 */
package unnamed;

/**
 * When a pen tag was read: the caller's timestamp and the elapsed realtime taken as the tag
 * arrived.
 */
public final class ReadTiming {
    public long timestamp;
    public long elapsedRealtime;
}
