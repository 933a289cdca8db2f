/*
 * Runs tasks one after another on a delegate executor by queuing them and scheduling one shared
 * worker runnable. state and runCount are guarded by the queue's lock: 1 is the starting state, 3
 * and 4 mean a worker is already scheduled or running, and execute sets 2 while it hands the
 * worker to the delegate. A runCount snapshot taken at submission lets execute move state to 3
 * afterwards only if nothing changed in between. If the delegate throws, the just-queued task is
 * removed where possible and the error is rethrown or swallowed by the rule at the catch.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final ArrayDeque queue;
    public int state;
    public long runCount;
    public final TerminationRunnable workerRunnable;

    public SequentialExecutor(Executor executor) {
        queue = new ArrayDeque();
        state = 1;
        runCount = 0;
        TerminationRunnable workerRunnable = new TerminationRunnable(this);
        this.workerRunnable = workerRunnable;
        // A null delegate fails here, in the constructor, not on the first task.
        ClientCallResult.checkNotNull(executor);
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        long runCountAtSubmit;
        WrappedRunnable wrappedRunnable;
        ClientCallResult.checkNotNull(runnable);
        synchronized (queue) {
            int currentState = state;
            // A worker is already scheduled or running; it will pick the task up
            if (currentState == 4 || currentState == 3) {
                queue.add(runnable);
                return;
            }
            runCountAtSubmit = runCount;
            // Only the task that triggers scheduling is wrapped, so this exact object can be found
            // again by removeLastOccurrence if scheduling fails.
            wrappedRunnable = new WrappedRunnable(2, runnable);
            queue.add(wrappedRunnable);
            state = 2;
        }
        try {
            delegate.execute(workerRunnable);
        } catch (RuntimeException | Error e) {
            synchronized (queue) {
                int currentState = state;
                // Removal is tried only while state is still 1 or 2.
                boolean removed = (currentState == 1 || currentState == 2) && queue.removeLastOccurrence(wrappedRunnable);
                // Anything other than RejectedExecutionException is always rethrown. A rejection
                // is rethrown only when the task was removed, and swallowed when it was not.
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
            return;
        }
        if (state != 2) {
            return;
        }
        synchronized (queue) {
            // State moves from 2 to 3 only if runCount still matches the submit-time snapshot.
            if (runCount == runCountAtSubmit && state == 2) {
                state = 3;
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + delegate + "}";
    }
}
