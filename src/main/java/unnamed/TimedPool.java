/*
 * Pairs the shared clean-up scheduler with the unit in which idle expiry is measured.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A pool whose idle entries expire after a time in the given unit, cleaned up on its scheduler.
 */
public final class TimedPool {
    public final TaskScheduler scheduler;
    public final TimeUnit timeUnit;

    public TimedPool(TaskScheduler scheduler, TimeUnit timeUnit) {
        this.scheduler = scheduler;
        this.timeUnit = timeUnit;
    }
}
