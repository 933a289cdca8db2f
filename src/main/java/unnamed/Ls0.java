/*
 * n hands each task straight to the executor given at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * An engine that runs its work on one executor and counts the reads asked of it.
 */
public class Ls0 extends E {
    public final Executor executor;
    public int requested;

    public Ls0(Executor executor) {
        this.executor = executor;
    }

    /**
     * The task runs on whatever thread the executor picks, and n returns without waiting for it.
     */
    public final void n(Runnable task) {
        executor.execute(task);
    }
}
