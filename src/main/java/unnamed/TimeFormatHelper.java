/*
 * Calls run directly inside execute, so the command finishes on the caller's thread before execute
 * returns, and any exception it throws reaches the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each command at once on the calling thread (ChartDefaults.FORMATTER, kind 2: the executor
 * SettableResult hands its completion listener to). kind is kept as given.
 */
public final class TimeFormatHelper implements Executor {
    public final int kind;

    public TimeFormatHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
