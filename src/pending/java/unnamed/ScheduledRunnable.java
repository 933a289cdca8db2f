/*
 * Runs its action once on whichever thread calls run, remembers that thread, and disposes
 * afterwards even when the action throws. A dispose on that running thread with a
 * ScheduledExecutor shuts the executor down at most once instead of calling scheduler.dispose; any
 * other dispose call goes to the scheduler. runner is cleared after disposal.
 */
package unnamed;

public final class ScheduledRunnable implements Disposable2, Runnable {

    public final Runnable action;

    public Thread runner;

    public final NanoTimedExecutor scheduler;

    public ScheduledRunnable(Runnable action, NanoTimedExecutor scheduler) {
        this.action = action;
        this.scheduler = scheduler;
    }

    @Override
    public final void dispose() {
        if (this.runner == Thread.currentThread() && this.scheduler instanceof ScheduledExecutor) {
            final ScheduledExecutor workerWrapper = (ScheduledExecutor) this.scheduler;
            if (!workerWrapper.disposed) {
                workerWrapper.disposed = true;
                workerWrapper.executor.shutdown();
            }
        } else {
            final NanoTimedExecutor pw = this.scheduler;
            pw.dispose();
        }
    }

    @Override
    public final void run() {
        this.runner = Thread.currentThread();

        try {
            this.action.run();
        } finally {
            dispose();

            this.runner = null;
        }
    }
}
