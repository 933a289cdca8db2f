/*
 * executeNow hands a command to the subclass's schedule, always with TimeUnit.NANOSECONDS and no
 * delay argument.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class NanoTimedExecutor implements Disposable2 {

    public abstract Disposable2 schedule(Runnable command, TimeUnit unit);

    public void executeNow(Runnable command) {
        schedule(command, TimeUnit.NANOSECONDS);
    }
}
