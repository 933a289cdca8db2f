/*
 * Runs tasks one at a time, in the order they were queued, on whichever calling thread takes
 * ownership of the shared queue. execute adds a task and then drains. runningThread holds the
 * draining thread and is claimed by compare-and-set, so only one drain runs at a time. Exceptions
 * from a task go to the uncaught handler, and draining carries on. schedule defers work through a
 * ScheduledExecutorService, and assertInContext checks that the caller is the draining thread.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SerialExecutor implements Executor {
    public SerialExecutor(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        uncaughtHandler = uncaughtExceptionHandler;
    }

    public final void drainQueue() {
        while (true) {
            AtomicReference atomicReference = this.runningThread;
            Thread thread = Thread.currentThread();
            // Another thread is draining; it picks up the queued tasks
            while (!atomicReference.compareAndSet(null, thread)) {
                // A failed compare-and-set that then reads null means the owner let go in between,
                // so the claim is retried.
                if (atomicReference.get() != null) {
                    return;
                }
            }
            try {
                while (true) {
                    ConcurrentLinkedQueue concurrentLinkedQueue = this.tasks;
                    Runnable runnable = (Runnable) concurrentLinkedQueue.poll();
                    if (runnable == null) {
                        // Ownership is released before the emptiness check, so a task added by a
                        // thread whose own claim failed is still seen here.
                        atomicReference.set(null);
                        if (concurrentLinkedQueue.isEmpty()) {
                            return;
                        }
                        // Tasks were added after the queue ran empty: acquire again
                        break;
                    } else {
                        try {
                            runnable.run();
                        } catch (Throwable th) {
                            uncaughtHandler.uncaughtException(Thread.currentThread(), th);
                        }
                    }
                }
            } catch (Throwable th2) {
                // If the handler itself throws, ownership is released before rethrowing so that
                // later calls can still drain.
                atomicReference.set(null);
                throw th2;
            }
        }
    }

    public final ScheduledTaskHandle schedule(final Runnable runnable, final long delay, final TimeUnit timeUnit, final ScheduledExecutorService scheduledExecutorService) {
        CancellableTask task;
        final CancellableTask scheduledTask = task = new CancellableTask(runnable);
        final DispatchTask5 runnable2 = new DispatchTask5(this, task, runnable, 13, false);
        ScheduledFuture future = scheduledExecutorService.schedule(runnable2, delay, timeUnit);
        return new ScheduledTaskHandle(scheduledTask, future);
    }

    public final void enqueue(Runnable runnable) {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.tasks;
        AppPrefs.checkNotNull(runnable, "runnable is null");
        concurrentLinkedQueue.add(runnable);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // The task may run on this thread before execute returns, together with others queued
        // behind it, or later on another thread that is already draining.
        enqueue(runnable);
        drainQueue();
    }

    public final AtomicReference runningThread = new AtomicReference();
    public final ConcurrentLinkedQueue tasks = new ConcurrentLinkedQueue();
    public final Thread.UncaughtExceptionHandler uncaughtHandler;

    /**
     * Passes only when called from a task during a drain; at any other time runningThread is null
     * or belongs to another thread.
     */
    public final void assertInContext() {
        Thread thread = (Thread) this.runningThread.get();
        AppPrefs.checkStateText("Not called from the SynchronizationContext", Thread.currentThread() == thread);
    }

    /** The same check as assertInContext, as the channel's timer makes it before a refresh. */
    public final void verifyState() {
        assertInContext();
    }
}
