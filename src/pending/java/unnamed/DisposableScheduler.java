/*
 * Scheduling front that passes tasks to a ThreadPoolScheduler and tracks them in two containers,
 * one for delayed and one for immediate tasks, both held in a composite. Disposing it once
 * disposes the composite, and from then on new tasks are refused.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DisposableScheduler extends NanoTimedExecutor
{
    /**
     * Volatile so that a dispose on one thread is seen by schedule calls on others.
     */
    public volatile boolean disposed;
    public final ScheduledRunnableParent composite;
    public final ScheduledRunnableParent delayedQueue;
    public final ScheduledRunnableParent immediateQueue;
    public final ThreadPoolScheduler scheduler;
    
    public DisposableScheduler(final ThreadPoolScheduler scheduler) {
        super();
        this.scheduler = scheduler;
        this.immediateQueue = new ScheduledRunnableParent(1);
        this.delayedQueue = new ScheduledRunnableParent(0);
        this.composite = new ScheduledRunnableParent(1);
        // Both containers join the composite that dispose acts on.
        this.composite.add(this.immediateQueue);
        this.composite.add(this.delayedQueue);
    }
    
    @Override
    public final Disposable2 schedule(final Runnable runnable, final TimeUnit timeUnit) {
        if (this.disposed) {
            // After dispose, returns the shared empty disposable and schedules nothing.
            return EmptyDisposable.INSTANCE;
        }
        return this.scheduler.scheduleActual(runnable, timeUnit, this.delayedQueue);
    }
    
    @Override
    public final void executeNow(final Runnable runnable) {
        if (this.disposed) {
            return;
        }
        this.scheduler.scheduleActual(runnable, TimeUnit.MILLISECONDS, this.immediateQueue);
    }
    
    @Override
    public final void dispose() {
        // A second dispose does nothing.
        if (!this.disposed) {
            this.disposed = true;
            this.composite.dispose();
        }
    }
}
