/*
 * Queues runnables in a deque and hands them to a delegate executor, guarded by a private lock.
 * execute wraps each runnable in a TerminationRunnable, enqueues it, and starts it only when no
 * task is active. scheduleNext takes the next queued task, records it as active and passes it on,
 * or clears active when the queue is empty.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor2 implements Executor
{
    public volatile Runnable active;
    public final Executor delegate;
    public final Object lock;
    public final ArrayDeque tasks;

    public SerialExecutor2(final ExecutorService delegate) {
        this.delegate = delegate;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            if ((this.active = (Runnable) this.tasks.poll()) != null) {
                this.delegate.execute(this.active);
            }
        }
    }

    @Override
    public final void execute(final Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new TerminationRunnable(20, this, runnable, false));
            if (this.active == null) {
                this.scheduleNext();
            }
        }
    }
}
