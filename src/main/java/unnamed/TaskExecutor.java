/*
 * Wraps an ExecutorService so it can be passed around as one typed holder; it adds no behaviour.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/** An executor that hands out futures: CallableTask2 kind 0 submits a callable to it. */
public final class TaskExecutor {
    public final ExecutorService executor;

    public TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }
}
