/*
 * Watches the pen SDK's state changes for one scan and delivers the first usable pen found.
 */
package unnamed;

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.novonordisk.digitalhealth.novopen.sdk.SdkModel;

/**
 * A listener of the pen SDK's state (registered under an ExecutorKey, fed by DispatchRunnable kinds
 * 20 and 21) for one scan session: a discovered or updated pen in a new state is handed to the
 * session's result callback and ends the scan; other states only are kept.
 */
public final class PenStateListener implements StateListener {
    public final PenScanSession session;
    /**
     * Holds the latest state, so that dispatch can replay it.
     */
    public NovoPenState state;

    public PenStateListener(PenScanSession session) {
        this.session = session;
    }

    public void accept(NovoPenState state) {
        // The state is stored before any check, so it is kept even when it is ignored.
        this.state = state;
        ScanCallbackHolder holder = (ScanCallbackHolder) session.callbackHolder;
        // After finishScan the holder is null, so neither accept nor dispatch ever reaches a
        // callback again.
        if (holder == null || holder.onResult == null || state.pen == null) {
            return;
        }
        if (state.action == SdkModel.Action.NOVO_PEN_DISCOVERED || state.action == SdkModel.Action.REGISTERED_NOVO_PEN_UPDATED) {
            holder.onResult.invoke(new PenScanResults(state.pen));
            // The result goes out before the session ends.
            session.finishScan();
        }
    }

    /** Hands the last state received to the session again. */
    @Override
    public void dispatch() {
        if (state != null) {
            accept(state);
        }
    }
}
