/*
 * run checks isCancelled first and marks hasStarted before running the wrapped task, so setting
 * isCancelled after that point does not stop it.
 */
package unnamed;

/**
 * A task queued for later that can be cancelled until it starts.
 */
public final class CancellableTask implements Runnable {
    public final Runnable task;
    public boolean isCancelled;
    public boolean hasStarted;

    public CancellableTask(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (!this.isCancelled) {
            this.hasStarted = true;
            this.task.run();
        }
    }
}
