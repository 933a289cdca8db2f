/*
 * Posts every command to a Handler on the main looper, so commands run later and in posting order,
 * even when execute is called on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs each command on the main thread, through its looper (ChartDefaults.TICK_SCALE).
 */
public final class TickScale implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
