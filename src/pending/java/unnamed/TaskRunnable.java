/*
 * Runnable base whose run picks one of three wrappers by kind. Kind 0 writes data after checking
 * for a sink and reports failures to a scheduler context. Kind 1 runs a task and completes a
 * callback with success or a FailureResult. Other kinds run a body inside a task context that is
 * always exited. Subclasses supply writeData, runTask and runBody. A static routine also cancels a
 * work item: it marks it and the ids it leads to in the work database, stops it in the processor
 * and tells every scheduler.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkerWrapper;

public abstract class TaskRunnable implements Runnable {

    public final int kind;

    public final Object task;

    public abstract void writeData();

    public abstract void runBody();

    public abstract void runTask();

    public TaskRunnable(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    /**
     * Defaults to kind 1, with a fresh ActionModeCallback2 as the object completed after runTask.
     */
    public TaskRunnable() {
        this.kind = 1;
        this.task = new ActionModeCallback2(2);
    }

    // Marks the work and everything depending on it as cancelled, then stops it and notifies the schedulers.
    public static void cancelWorkRecursively(WorkManagerContext workManagerContext, String workId) {
        WorkDatabase database = workManagerContext.database;
        WorkSpecStore workSpecStore = database.p();
        AppPreferences dependencyStore = database.k();
        LinkedList<String> linkedList = new LinkedList<>();
        linkedList.add(workId);
        // Breadth-first walk from workId: each id's state is read, then the ids returned for it
        // are queued. An id reachable along two paths is processed once per path.
        while (!linkedList.isEmpty()) {
            String id = linkedList.remove();
            int state = workSpecStore.getState(id);
            // States 3 and 4 are left as they are; any other state is set to 6.
            if (state != 3 && state != 4) {
                workSpecStore.setState(6, id);
            }
            linkedList.addAll(dependencyStore.getDependentIds(id));
        }
        Processor processor = workManagerContext.processor;
        // Holding the processor lock keeps the cancelled-id record, the map removal and the
        // interrupt together with respect to other code that takes the same lock.
        synchronized (processor.lock) {
            Logger3 logger3 = Logger3.get();
            int code = Processor.code;
            logger3.flush();
            // Recorded before the wrapper is removed, while the lock is still held.
            processor.cancelledIds.add(workId);
            WorkerWrapper workerWrapper = (WorkerWrapper) processor.foreground.remove(workId);
            // z is true only if the work was found among the foreground ones. interrupt gets null
            // when neither map held the id.
            boolean z = workerWrapper != null;
            if (workerWrapper == null) {
                // The enqueued map is only consulted when the foreground map lacked the id, so at
                // most one map loses an entry.
                workerWrapper = (WorkerWrapper) processor.enqueued.remove(workId);
            }
            Processor.interrupt(workId, workerWrapper);
            if (z) {
                processor.stopForegroundIfNeeded();
            }
        }
        // Runs after the lock is released. Schedulers are told only about the root workId; the
        // other ids are only marked in the database.
        for (Scheduler scheduler : (List<Scheduler>) workManagerContext.schedulers) {
            scheduler.cancel(workId);
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SinkState sinkState = (SinkState) task;
                try {
                    // A missing sink becomes an IOException so it takes the same reporting path as
                    // a writeData failure; writeData never runs without a sink.
                    if (sinkState.sink == null) {
                        throw new IOException("Unable to perform write due to unavailable sink.");
                    }
                    writeData();
                } catch (Exception e) {
                    ((SyncAdapterContext) sinkState.scheduler).reportError(e);
                }
                return;
            case 1:
                ActionModeCallback2 actionModeCallback2 = (ActionModeCallback2) task;
                try {
                    runTask();
                    // SUCCESS is reported only when runTask returns normally; any Throwable,
                    // Errors included, is caught and becomes a FailureResult, so run does not
                    // rethrow it.
                    actionModeCallback2.complete(ActionModeCallback2.SUCCESS);
                } catch (Throwable th) {
                    actionModeCallback2.complete(new FailureResult(th));
                }
                return;
            default:
                TaskContext taskContext = (TaskContext) task;
                // The value from enter is handed back to exit in the finally block, so exit runs
                // even when runBody throws, and that exception then propagates out of run.
                TaskContext enter = taskContext.enter();
                try {
                    runBody();
                } finally {
                    taskContext.exit(enter);
                }
        }
    }
}
