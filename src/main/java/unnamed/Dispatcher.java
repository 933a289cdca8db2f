/*
 * Only holds the executor it is given; callers read the field directly to run scheduling work.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Schedules transport events; the scheduling runs on its executor.
 */
public final class Dispatcher {
    public final Executor executor;

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }
}
