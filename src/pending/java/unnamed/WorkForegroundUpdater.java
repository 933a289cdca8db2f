/*
 * Keeps the foreground processor and task executor it is given, plus the result of the database's
 * p() call. Logger3.createTag is called with "WMFgUpdater" once, when the class loads.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater implements ForegroundInfoUpdater {
    static {
        Logger3.createTag("WMFgUpdater");
    }

    public final ForegroundProcessor foregroundProcessor;
    public final LazyPenDetails taskExecutor;
    public final WorkSpecStore workSpecDao;

    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, LazyPenDetails taskExecutor) {
        super();
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.p();
    }
}
