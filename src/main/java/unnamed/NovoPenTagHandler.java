/*
 * Handles an NFC tag for the pen SDK by reading the pen over IsoDep and checking it against a
 * caller's filter. A pen that passes is either announced as discovered or used to update the
 * matching registered pen, which is then queued for saving. Shared state lives in the
 * SdkStateHolder: its NFC state is CONNECTED while a reader is open and LISTENING afterwards, and
 * its error slot receives each failure. The constructor and dispatch queue work on the SDK
 * holder's action queue after checking that they run on the main looper.
 */
package unnamed;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.os.SystemClock;

import com.novonordisk.digitalhealth.novopen.sdk.NovoPen;
import com.novonordisk.digitalhealth.novopen.sdk.SdkError;
import com.novonordisk.digitalhealth.novopen.sdk.SdkModel;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.ApduException;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

import java.io.IOException;

public final class NovoPenTagHandler implements NfcSessionHandler {
    public static final int DEFAULT_CODE = 0;
    public final SdkStateHolder model;
    public final DeviceStore store;

    /**
     * Binds to the process-wide model and store singletons and at once queues the registered-pen
     * load through dispatch.
     */
    public NovoPenTagHandler() {
        SdkStateHolder model = SdkStateHolder.INSTANCE;
        DeviceStore store = DeviceStore.instance;
        this.model = model;
        this.store = store;
        this.dispatch(SdkModel.Action.REGISTERED_NOVO_PENS_LOADED, null);
    }

    /**
     * Queues a DeferredAction2 for this handler with the given action and optional pen under the
     * LOADING_REGISTERED_NOVO_PENS action, after verifyMainLooper checks the calling thread.
     */
    public final void dispatch(SdkModel.Action action, NovoPen penToSync) {
        SdkComponents.verifyMainLooper();
        ((DefaultSdkHolder) SdkComponents.details.sdkHolder).queue
            .runWithAction(
                SdkModel.Action.LOADING_REGISTERED_NOVO_PENS,
                new DeferredAction2(this, action, penToSync, 4));
    }

    public final void handleTag(Tag tag, boolean shouldUpdatePen, NfcPenCallback callback, long timestamp) {
        // The caller's timestamp and the elapsed-realtime clock at entry travel together in a
        // ReadTiming passed to the reader calls.
        ReadTiming timing = new ReadTiming();
        timing.timestamp = timestamp;
        timing.elapsedRealtime = SystemClock.elapsedRealtime();
        // When the state's scanning flag is false, the tag is refused with
        // REGISTERED_NOVO_PENS_NOT_LOADED before any NFC state change.
        if (!this.model.state.scanning) {
            this.model.setError(
                new SdkError(
                    "Registered NovoPens not loaded. Try calling reloadRegisteredNovoPens",
                    null,
                    SdkError.Code.REGISTERED_NOVO_PENS_NOT_LOADED));
            return;
        }
        SdkComponents.verifyMainLooper();
        IsoDep isoDep = IsoDep.get(tag);
        // IsoDep.get returns null for tags without IsoDep support; these are ignored and the NFC
        // state is left unchanged.
        if(isoDep == null) {
            return;
        }
        this.model.setNfcState(SdkModel.NfcState.CONNECTED);
        SdkComponents.verifyMainLooper();
        NovoPenReader reader = new NovoPenReader(new TaggedHolder(isoDep));
        try {
            reader.open();
            NovoPenNfc pen = reader.readPen(timing);
            NovoPenState state = this.model.state;
            long penId = pen.g();
            // Look up the already registered pen with the same identity
            NovoPenNfc registeredPen = (NovoPenNfc) state.scannedPens.stream()
                .filter(new TimestampMatcher(DEFAULT_CODE, penId))
                .findFirst()
                .orElse(null);

            // callback.accept2 acts as the filter: false reports FILTER_DOES_NOT_MATCH, and true
            // either announces or updates the pen.
            if(callback.accept2(pen)) {
                if(!shouldUpdatePen) {
                    // Without an update request, the read pen is posted as NOVO_PEN_DISCOVERED on
                    // the SDK executor; the return below still runs the finally block.
                    SdkStateHolder.runOnSdkExecutor(new DeferredAction2(this.model, pen,
                        SdkModel.Action.NOVO_PEN_DISCOVERED,
                        7));
                    return;
                }
                // The update starts from the registered match, which is null when no scanned pen
                // matched.
                NovoPenNfc updatedPen = reader.updatePen(registeredPen, timing);
                // onSaved is passed into the queued save action together with the updated pen.
                TagTester onSaved = new TagTester(18, this, updatedPen);
                SdkComponents.verifyMainLooper();
                ((DefaultSdkHolder) SdkComponents.details.sdkHolder).queue
                    .runWithAction(
                        SdkModel.Action.SAVING_NOVO_PEN,
                        new DeferredAction2(this, updatedPen, onSaved, 5));
            } else {
                this.model.setError(new SdkError("Novo Pen found but is not included in the filter", null,
                    SdkError.Code.FILTER_DOES_NOT_MATCH));
            }
        } catch(TagLostException e) {
            this.model.setError(new SdkError("TAG lost try again", null, SdkError.Code.TAG_LOST));
        } catch(ApduException e) {
            this.model.setError(new SdkError("APDU exception", e, SdkError.Code.APDU_EXCEPTION));
        } catch(SdkError e) {
            this.model.setError(e);
        } catch(Exception e) {
            this.model.setError(new SdkError("Unknown error", e, SdkError.Code.UNKNOWN));
        } finally {
            // After CONNECTED, every path closes the reader, ignoring close errors, and sets the
            // NFC state back to LISTENING.
            try {
                reader.close();
            } catch(IOException ignored) {
            }
            this.model.setNfcState(SdkModel.NfcState.LISTENING);
        }
    }
}
