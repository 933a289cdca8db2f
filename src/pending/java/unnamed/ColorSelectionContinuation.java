/*
 * Resumption state for IPColorSelectionFragment.resumeSelection, which receives this object as its
 * continuation. invokeSuspend stores the value delivered on resume in result, sets the sign bit of
 * label, and calls resumeSelection again with this object; the set bit is the Kotlin coroutine
 * signal that this call is a resumption, not a fresh start. L$0 keeps a fragment reference across
 * the suspension.
 */
package unnamed;

import com.torvodor.app.ui.insulinpens.selection.color.IPColorSelectionFragment;

import kotlin.coroutines.Continuation;

public final class ColorSelectionContinuation extends mu {
    public IPColorSelectionFragment L$0;
    public int label;
    public Object result;
    public final IPColorSelectionFragment this$0;

    public ColorSelectionContinuation(IPColorSelectionFragment iPColorSelectionFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = iPColorSelectionFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeSelection(this);
    }
}
