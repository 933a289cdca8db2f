/*
 * Runnable wrapper whose kind sets how the wrapped task runs. Kind 0 first changes the thread
 * priority, kind 1 catches and reports exceptions, and any other kind runs the task plainly. Only
 * kind 2 delegates toString to the task.
 */
package unnamed;

public final class WrappedRunnable implements Runnable {
    public final int kind;
    public final Runnable task;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The priority is set on the calling thread and is not restored after the task
                // finishes.
                android.os.Process.setThreadPriority(10);
                this.task.run();
                return;
            case 1:
                try {
                    this.task.run();
                    return;
                } catch (Exception unused) {
                    EcCurveValidator.reportFailure("Executor");
                    return;
                }
            default:
                this.task.run();
                return;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2:
                return this.task.toString();
            default:
                return super.toString();
        }
    }

    public WrappedRunnable(int i, Runnable runnable) {
        this.kind = i;
        this.task = runnable;
    }
}
