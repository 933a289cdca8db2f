/*
 * Wraps a Future so callers can block on its result: get waits until the future finishes, then
 * returns its value.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** A future whose result a task waits for before it goes on. */
public final class FutureHolder {
    public final Future future;

    public FutureHolder(Future future) {
        this.future = future;
    }

    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
