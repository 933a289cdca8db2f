/*
 * Both counters update atomically, but volume adds two separate reads, so it is not one snapshot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Successful and failed calls counted over one interval. */
public final class Counters {
    public final AtomicLong successCount = new AtomicLong();
    public final AtomicLong failureCount = new AtomicLong();

    public long volume() {
        return successCount.get() + failureCount.get();
    }
}
