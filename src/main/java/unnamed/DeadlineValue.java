/*
 * Holds one absolute deadline in System.nanoTime units, computed once at construction from an
 * offset relative to now.
 */
package unnamed;

import kotlin.time.TimeSource;

/**
 * A point in time a call must finish by, counted on the monotonic clock from its creation.
 */
public final class DeadlineValue {
    public static final TimeSource DEFAULT_TIME_SOURCE = TimeSource.Monotonic.INSTANCE;

    public final long deadlineNanos;

    public DeadlineValue(long nanosFromNow) {
        this.deadlineNanos = System.nanoTime() + nanosFromNow;
    }
}
