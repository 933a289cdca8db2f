/*
 * Callbacks posted through execute wait in the queue until the waiting thread calls waitAndDrain.
 * That method blocks for the first callback and then runs the rest without blocking. shutdown sets
 * the flag first and then runs whatever is left, so later callbacks bypass the queue.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs a blocking call's callbacks on the waiting thread: they queue here, and waitAndDrain runs
 * them there. After shutdown, new callbacks run at once on the thread that posts them.
 */
public final class BlockingExecutor implements Executor {
    private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private volatile boolean shutdown;

    /** Waits for at least one callback, then runs all queued ones. */
    public void waitAndDrain() throws InterruptedException {
        // take blocks the calling thread; an interrupt here ends the wait with
        // InterruptedException before any callback runs.
        Runnable runnable = queue.take();
        while (runnable != null) {
            runnable.run();
            runnable = queue.poll();
        }
    }

    public void shutdown() {
        shutdown = true;
        Runnable runnable;
        while ((runnable = queue.poll()) != null) {
            runnable.run();
        }
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable == null) throw new RejectedExecutionException("null task");
        if (shutdown) {
            runnable.run();
        } else {
            queue.add(runnable);
        }
    }
}
