/*
 * Runs listeners once the task completes, handing each to its executor; done and pending are
 * guarded by the object's monitor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task that is done once; listeners added before then run when it completes, later ones at once,
 * each on its executor.
 */
public final class CompletionTask {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean done;

    public void addListener(Executor executor, Runnable listener) {
        Runnable run = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                pending.add(run);
                return;
            }
        }
        // Runs outside the lock, so a listener's executor is never called while the monitor is
        // held.
        run.run();
    }

    public void complete() {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) return;
            done = true;
            // Copied and cleared under the lock, then run outside it in the order added; a second
            // complete returns early.
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable run : toRun) {
            run.run();
        }
    }
}
