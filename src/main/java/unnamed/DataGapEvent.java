/*
 * Immutable holder of three boxed millisecond values, all set once by the constructor; any of them
 * may be null.
 */
package unnamed;

/**
 * A gap in a sensor's glucose data, in milliseconds: its length, its start, and its end (null while
 * the data has not resumed; the start is null when it is not known).
 */
public final class DataGapEvent {
    public final Long duration;
    public final Long start;
    public final Long end;

    public DataGapEvent(Long duration, Long start, Long end) {
        this.duration = duration;
        this.start = start;
        this.end = end;
    }
}
