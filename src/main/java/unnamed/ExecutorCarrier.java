/*
 * Holds the executor that a connection slot's state changes run on, fixed when the object is
 * built.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A connection slot's inner side: the executor its state changes run on.
 */
public final class ExecutorCarrier {
    public final Executor executor;

    public ExecutorCarrier(Executor executor) {
        this.executor = executor;
    }
}
