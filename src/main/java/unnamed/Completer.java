/*
 * Wraps a CompletableFuture: both setters return true only for the call that completed it, and
 * later calls return false and change nothing.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/** Completes its future with a result or a failure; only the first completion counts. */
public final class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean setResult(Object result) {
        return future.complete(result);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
