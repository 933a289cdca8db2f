/*
 * On run, treats owner as the tag handler and value as the pen just read. It queues a
 * DeferredAction2 onto the SDK executor, carrying the handler's model, that pen and the
 * registered-pen-updated action, so the publishing happens there and not on the calling thread.
 * run does not branch on kind.
 */
package unnamed;

import com.novonordisk.digitalhealth.novopen.sdk.SdkModel;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

/**
 * Runs after a pen read from a tag was saved (kind 18): publishes the pen as the updated
 * registered pen.
 */
public final class TagTester implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public TagTester(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        NovoPenTagHandler handler = (NovoPenTagHandler) owner;
        SdkStateHolder.runOnSdkExecutor(new DeferredAction2(handler.model, (NovoPenNfc) value,
                SdkModel.Action.REGISTERED_NOVO_PEN_UPDATED, 7));
    }
}
