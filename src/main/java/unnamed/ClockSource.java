/*
 * Single-method time source that returns the current time as a long.
 */
package unnamed;

/**
 * The time source that the data transport stamps and schedules events with.
 */
public interface ClockSource {
    long now();
}
