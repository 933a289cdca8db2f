/*
 * Shared state of a waiting worker: a lock object, a volatile unmet flag whose writes other
 * threads see at once, and the result future.
 */
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * A worker waiting on its constraints: once they are unmet its result is a retry, otherwise it
 * takes the delegate worker's result.
 */
public final class ConstraintWaiter {
    public final Object lock = new Object();
    public volatile boolean constraintsUnmet;
    public final SettableFuture<ListenableWorker.Result> future = SettableFuture.create();
}
