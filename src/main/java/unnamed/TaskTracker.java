/*
 * An atomic counter lets start and finish be called from any thread without a lock; a finish
 * without a matching start drives it below zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts running tasks; finish() marks one done.
 */
public final class TaskTracker {
    public final AtomicInteger running = new AtomicInteger();

    public void start() {
        running.incrementAndGet();
    }

    public void finish() {
        running.decrementAndGet();
    }
}
