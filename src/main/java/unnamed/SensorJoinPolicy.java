/*
 * Holds one mutable decision that callers read and write directly.
 */
package unnamed;

/**
 * The late-join decision for a sensor: the serial that was allowed to join, or null.
 */
public final class SensorJoinPolicy {
    public String joinedSerial;
}
