/*
 * Keeps the suspended state of InsulinPenListFragment.loadPenList and calls that method again with
 * itself when the coroutine resumes.
 */
package unnamed;

import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsulinPenListContinuation extends ContinuationImpl {
    public InsulinPenListFragment savedFragment;
    public Object result;
    public int label;
    public final InsulinPenListFragment fragment;

    public InsulinPenListContinuation(InsulinPenListFragment insulinPenListFragment, Continuation<? super InsulinPenListContinuation> continuation) {
        super(continuation);
        this.fragment = insulinPenListFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit flags a resumption without disturbing the resume point held in the
        // lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.loadPenList(this);
    }
}
