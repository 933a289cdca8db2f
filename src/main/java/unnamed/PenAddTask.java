/*
 * A Runnable that holds four untyped arguments and a kind; run handles only kind 1 and throws for
 * any other. The casts in run set the order: the state holder, the pen list, the pen to sync, then
 * the action.
 */
package unnamed;

import com.novonordisk.digitalhealth.novopen.sdk.NovoPen;
import com.novonordisk.digitalhealth.novopen.sdk.SdkModel;

import java.util.ArrayList;

/**
 * Work posted to the pen SDK's executor. Kind 1: the registered pens were read from the device
 * store; the SDK state takes them as its list and is marked loaded (tags are accepted from now on),
 * with the pen to sync, if any, and the action that asked for the load. (Kind 0, the event
 * scheduling TaggedDispatcher posts, is not written here.)
 */
public final class PenAddTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public PenAddTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new UnsupportedOperationException("PenAddTask kind " + kind);
        }
        SdkStateHolder model = (SdkStateHolder) first;
        NovoPenState state = model.state;
        // A new state is published rather than the old one changed. nfc, managerState and nfcState
        // carry over, and the loaded flag becomes true. The pen list is copied, so later changes
        // to the caller's list do not reach the state.
        model.publishState(new NovoPenState(state.nfc, (NovoPen) third, new ArrayList((ArrayList) second), state.managerState, true,
                state.nfcState, (SdkModel.Action) fourth));
    }
}
