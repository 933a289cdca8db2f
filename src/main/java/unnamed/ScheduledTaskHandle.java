/*
 * Pairs a task's flags with its ScheduledFuture, so callers can cancel the task and ask whether it
 * is still waiting.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Handle of a task scheduled on a SerialExecutor: it can be cancelled while it is still pending.
 */
public final class ScheduledTaskHandle {
    public final CancellableTask task;
    public final ScheduledFuture future;

    public ScheduledTaskHandle(CancellableTask task, ScheduledFuture future) {
        this.task = task;
        this.future = future;
    }

    /**
     * Sets the flag before cancelling the future; passing false leaves a run that is already under
     * way uninterrupted.
     */
    public final void cancel() {
        this.task.isCancelled = true;
        this.future.cancel(false);
    }

    public final boolean isPending() {
        return !(this.task.hasStarted || this.task.isCancelled);
    }
}
