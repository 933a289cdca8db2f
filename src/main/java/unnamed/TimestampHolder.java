/*
 * A bare mutable box: sharers read and write the field directly.
 */
package unnamed;

/**
 * The time of the last NFC transfer, shared by the sensor's radio modules.
 */
public final class TimestampHolder {
    public long timestamp;
}
