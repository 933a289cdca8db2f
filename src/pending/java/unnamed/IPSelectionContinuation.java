/*
 * Continuation that, when resumed, stores the result, sets the top bit of state, and calls the
 * fragment's showProgressWhile again with null for the first two arguments and itself as the
 * continuation.
 */
package unnamed;

import android.widget.ProgressBar;

import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment;

import kotlin.coroutines.Continuation;

public final class IPSelectionContinuation extends mu {
    public ProgressBar progressBar;
    public Object result;
    public int state;
    public final IPSelectionFragment fragment;

    public IPSelectionContinuation(IPSelectionFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment  = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.fragment.showProgressWhile(null, null, this);
    }
}
