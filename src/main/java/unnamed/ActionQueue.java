/*
 * Runs pen SDK work one task at a time. The task is queued only after the state is published.
 */
package unnamed;

import com.novonordisk.digitalhealth.novopen.sdk.SdkModel;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The pen SDK's work queue: one background thread, so pen store and tag work runs in order.
 */
public final class ActionQueue {
    /**
     * A single worker thread, so tasks run one at a time in the order they were queued.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Publishes the manager as working on action, then queues the task.
     */
    public final void runWithAction(SdkModel.Action action, Runnable task) {
        // The WORKING state is published on the caller's thread before the task is queued, so
        // observers see it before the task starts.
        SdkStateHolder holder = SdkStateHolder.INSTANCE;
        NovoPenState state = holder.state;
        // A new list of scanned pens, so changes to the new state do not alter the previous
        // state's list.
        holder.publishState(new NovoPenState(state.nfc, state.pen, new ArrayList(state.scannedPens),
                SdkModel.ManagerState.WORKING, state.scanning, state.nfcState, action));
        executor.execute(task);
    }
}
