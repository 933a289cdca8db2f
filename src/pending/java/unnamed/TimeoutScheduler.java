/*
 * Removes expired ExpiringWorker entries from a shared queue at regular intervals. When a TimeUnit
 * is given, the constructor starts a one-thread scheduled executor that runs this object
 * repeatedly, with a delay equal to the timeout between runs. Each run scans the queue from the
 * head and passes every worker whose expirationTime has passed to expiryHandler.release. With a
 * null TimeUnit the timeout is 0 and neither an executor nor a future is created, so no periodic
 * eviction runs.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class TimeoutScheduler implements Runnable {

    public final ScheduledFuture future;

    public final long timeoutNanos;

    public final ConcurrentLinkedQueue queue;

    public final ScheduledRunnableParent expiryHandler;

    public final ThreadFactory threadFactory;

    public final ScheduledExecutorService executor;

    public TimeoutScheduler(final long n, final TimeUnit timeUnit, final ThreadFactory threadFactory) {
        this.timeoutNanos = timeUnit != null ? timeUnit.toNanos(n) : 0L;
        this.queue = new ConcurrentLinkedQueue();
        this.expiryHandler = new ScheduledRunnableParent(0);
        this.threadFactory = threadFactory;
        ScheduledExecutorService scheduledThreadPool;
        ScheduledFuture scheduledFuture;
        if (timeUnit != null) {
            scheduledThreadPool = Executors.newScheduledThreadPool(1, WorkerThreadFactories.EVICTOR);
            // The initial delay and the delay between runs both equal the timeout. For example, 60
            // seconds gives a first check after 60 s, then 60 s from the end of each run to the
            // start of the next.
            scheduledFuture = scheduledThreadPool.scheduleWithFixedDelay(this, this.timeoutNanos, this.timeoutNanos, TimeUnit.NANOSECONDS);
        }
        else {
            scheduledThreadPool = null;
            scheduledFuture = null;
        }
        this.executor = scheduledThreadPool;
        this.future = scheduledFuture;
    }

    @Override
    public final void run() {
        final ConcurrentLinkedQueue queue = this.queue;
        if (queue.isEmpty()) {
            return;
        }
        final long nanoTime = System.nanoTime();
        final Iterator iterator = queue.iterator();
        while (iterator.hasNext()) {
            final ExpiringWorker worker = (ExpiringWorker) iterator.next();
            // The scan stops at the first worker that has not expired yet, which assumes workers
            // are queued in rising expirationTime order; entries behind it wait for a later run.
            // expirationTime has to come from System.nanoTime for this comparison to hold.
            if (worker.expirationTime > nanoTime) {
                break;
            }
            // remove returns false when another thread has already taken the worker out, so this
            // loop releases each worker at most once.
            if (queue.remove(worker)) {
                this.expiryHandler.release(worker);
            }
        }
    }
}
