/*
 * Base for a runner that pairs an executor with a task. Subclasses implement processQueue and
 * share lock and pendingCount across their own threads.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs its task on its executor and then works through what is queued, under its lock.
 */
public abstract class ScheduledController {
    public final Object lock = new Object();
    public final Executor executor;
    public final Runnable task;
    public int pendingCount;

    public ScheduledController(Executor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    public abstract void processQueue();
}
