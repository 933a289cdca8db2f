/*
 * A RetryScheduler that keeps a SerialExecutor, set once when built, for running its retry work.
 */
package unnamed;

/**
 * A retry scheduler that runs its work on a serial executor.
 */
public final class ExecutorRetryScheduler implements RetryScheduler {
    public final SerialExecutor executor;

    public ExecutorRetryScheduler(SerialExecutor executor) {
        this.executor = executor;
    }
}
