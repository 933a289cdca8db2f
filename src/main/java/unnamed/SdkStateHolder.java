/*
 * Process-wide holder for the pen SDK's latest state and error, plus a set of listeners, each
 * paired with the executor it is called on. Publishing a state posts a DispatchRunnable to every
 * listener's executor and then records the state. An error is posted the same way, but it is
 * stored only when no listener is registered. NFC state changes are posted to the SDK executor
 * rather than applied on the calling thread.
 */
package unnamed;

import com.novonordisk.digitalhealth.novopen.sdk.SdkError;
import com.novonordisk.digitalhealth.novopen.sdk.SdkModel;

import java.util.ArrayList;
import java.util.HashSet;

public final class SdkStateHolder {
    public static final SdkStateHolder INSTANCE = new SdkStateHolder();
    public final HashSet listeners = new HashSet();
    public SdkError error = null;
    /**
     * Starting value, built from nulls, an empty list, idle manager and NFC states and false, so
     * readers see a non-null state before any publish.
     */
    public NovoPenState state = new NovoPenState(null, null, new ArrayList(), SdkModel.ManagerState.IDLE, false, SdkModel.NfcState.IDLE, null);

    /**
     * Assumes SdkComponents.details holds a DefaultSdkHolder; the action runs on that holder's
     * queue executor.
     */
    public static final void runOnSdkExecutor(Runnable action) {
        ((DefaultSdkHolder) SdkComponents.details.sdkHolder).queue.executor.execute(action);
    }

    /** The callers' name for runOnSdkExecutor. */
    public static final void post(Runnable action) { runOnSdkExecutor(action); }

    /** The callers' name for publishState. */
    public final void updateState(NovoPenState state) { publishState(state); }

    public final void publishState(NovoPenState state) {
        for (ExecutorKey executorKey : (HashSet<ExecutorKey>) this.listeners) {
            executorKey.executor.execute(new DispatchRunnable(20, executorKey, state));
        }
        // The field is set after the dispatches are queued. Listeners receive the argument itself,
        // not a later read of this field.
        this.state = state;
    }

    public final void setError(final SdkError error) {
        HashSet hashSet = this.listeners;
        // With no listeners the error is kept for later reads. With listeners it is only delivered
        // and this field keeps its old value.
        if (hashSet.size() == 0) {
            this.error = error;
        }
        for (ExecutorKey executorKey : (HashSet<ExecutorKey>) hashSet) {
            executorKey.executor.execute(new DispatchRunnable(21, executorKey, error));
        }
    }

    public final void setNfcState(final SdkModel.NfcState nfcState) {
        // The new NFC state is handed to the SDK executor together with this holder, so no field
        // changes on the calling thread.
        runOnSdkExecutor(new DispatchRunnable(22, this, nfcState));
    }
}
