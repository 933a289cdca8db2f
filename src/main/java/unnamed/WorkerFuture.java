/*
 * Pairs an androidx Worker with its own SettableFuture, created per instance, so each holder
 * completes on its own.
 */
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.Worker;

import androidx.work.impl.utils.futures.SettableFuture;

/**
 * A worker and the future its work result is set on.
 */
public final class WorkerFuture {
    public final Worker worker;
    public final SettableFuture<ListenableWorker.Result> future = SettableFuture.create();

    public WorkerFuture(Worker worker) {
        this.worker = worker;
    }
}
