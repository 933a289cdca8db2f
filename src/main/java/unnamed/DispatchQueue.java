/*
 * Blocks come in through dispatchAndEnqueue, which wraps each one before it reaches the queue.
 * drainQueue runs the queued blocks in FIFO order while canRun allows it. The lifecycle owner
 * flips paused and finished and then calls scheduleNext, so waiting work resumes.
 */
package unnamed;

import java.util.ArrayDeque;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Holds dispatched blocks while its lifecycle is paused and runs them, in order, on the main
 * thread once it may run (not paused, or finished).
 */
public final class DispatchQueue {
    /**
     * The queue starts paused, so blocks wait until paused is cleared or finished is set.
     */
    public boolean paused = true;
    public boolean finished;
    /**
     * Stops a block that drains again from nesting a second loop; the outer loop picks up whatever
     * that block adds.
     */
    private boolean isDraining;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public boolean canRun() {
        return finished || !paused;
    }

    public void dispatchAndEnqueue(CoroutineContext context, Runnable runnable) {
        MainCoroutineDispatcher main = Dispatchers.getMain().getImmediate();
        DispatchRunnable enqueue = new DispatchRunnable(10, this, runnable);
        // When the immediate main dispatcher needs a dispatch, or the queue may run, the wrapper
        // is posted; otherwise it runs at once on the current thread.
        if (main.isDispatchNeeded(context) || canRun()) {
            main.dispatch(context, enqueue);
        } else {
            enqueue.run();
        }
    }

    /** Runs the next queued blocks for as long as the queue may run. */
    public void scheduleNext() {
        drainQueue();
    }

    public void drainQueue() {
        if (isDraining) {
            return;
        }
        // finally resets the flag even when a block throws, so later drains still work. The
        // exception still propagates, and the remaining blocks stay queued.
        try {
            isDraining = true;
            // canRun is checked before each block, so a block that pauses the queue stops the
            // loop.
            while (!queue.isEmpty() && canRun()) {
                Runnable next = queue.poll();
                if (next != null) {
                    next.run();
                }
            }
        } finally {
            isDraining = false;
        }
    }
}
