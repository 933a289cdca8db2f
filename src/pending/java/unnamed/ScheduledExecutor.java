/*
 * Runs tasks on a single-thread scheduled pool built from a given thread factory. Each task is
 * wrapped in a BJ0, optionally registered with a parent, and submitted as a Callable; once
 * disposed, schedule returns ZE.INSTANCE without running anything.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledExecutor extends NanoTimedExecutor {
    public final ScheduledExecutorService executor;
    public volatile boolean disposed;

    @Override
    public final Disposable2 schedule(Runnable run, TimeUnit unit) {
        return this.disposed ? ZE.INSTANCE : this.scheduleRunnable(run, unit, null);
    }


    @Override
    public final void executeNow(Runnable run) {
        // Passes a null unit, so it takes the same path as schedule.
        this.schedule(run, null);
    }


    public final BJ0 scheduleRunnable(Runnable run, TimeUnit unit, ScheduledRunnableParent parent) {
        LifecycleScopes.requireNonNull(run, "run is null");
        BJ0 scheduled = new BJ0(run, parent);
        // A parent that refuses the wrapper gets it back unsubmitted, so the task never runs.
        if (parent != null && !parent.add(scheduled)) {
            return scheduled;
        } else {
            ExecutorService service = this.executor;


            try {
                scheduled.a(service.submit((Callable) scheduled));
            } catch (RejectedExecutionException e) {
                if (parent != null) {
                    parent.delete(scheduled);
                }

                Exceptions2.onError(e);
            }

            return scheduled;
        }

    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            // shutdownNow interrupts running tasks and drops queued ones.
            this.executor.shutdownNow();
        }
    }

    public ScheduledExecutor(ThreadFactory factory) {
        super();
        boolean tracking = SchedulerHooks.trackExecutors;
        ScheduledExecutorService scheduledService = Executors.newScheduledThreadPool(1, factory);
        // With tracking on, the pool is registered in SchedulerHooks.trackedExecutors, mapped to
        // itself.
        if (SchedulerHooks.trackExecutors && scheduledService instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor scheduledpool = (ScheduledThreadPoolExecutor) scheduledService;
            SchedulerHooks.trackedExecutors.put(scheduledpool, scheduledService);
        }

        this.executor = scheduledService;
    }

}
