/*
 * Shows the fragment a dialog that matches the type of a captured error. invoke builds a fresh
 * instance through create, bound to the given continuation, and runs invokeSuspend once.
 * invokeSuspend never suspends: it checks the error against three types, then either posts a
 * dialog event to the fragment's view model or opens a network error dialog, and returns Unit.
 */
package unnamed;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment;

import java.net.UnknownHostException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class AgreementErrorCoroutine extends SuspendLambdaBase implements TwoArgInvoker
{
    public final Throwable error;
    public final AgreementBottomSheetFragment fragment;

    public AgreementErrorCoroutine(final Throwable error, final AgreementBottomSheetFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.error = error;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new AgreementErrorCoroutine(this.error, this.fragment, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object continuation) {
        // The scope argument is only cast and not kept, and the copy carries the same error and
        // fragment, so each invoke works on the values captured at construction.
        final AgreementErrorCoroutine coroutine = (AgreementErrorCoroutine)this.create((CoroutineScope)o, (Continuation)continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
        NotificationUtils2.rethrowFailure(o);
        final Throwable error = this.error;
        // These are separate ifs, not else-ifs, so an error matching more than one type would show
        // more than one dialog, and an error matching none shows nothing.
        if (error instanceof InsufficientSpaceError) {
            ((DialogLiveData)this.fragment.getViewModel().dialogEvents).post(new ScreenViewModel(null, null, new Integer(R.string.insufficientSpaceMessage), new Integer(R.string.ok), new IndexedAction(24), null, null, null, null, 16283));
        }
        if (error instanceof DownloadException) {
            NetworkErrorDialogs.showNetworkErrorDefault(this.fragment.getActivity(), new ReasonedError(ErrorKind.NS_UNEXPECTED, error), new AgreementDialogAction(this.fragment, 0));
        }
        // This is the same dialog as the branch above; only the action index passed to
        // AgreementDialogAction differs, 1 here against 0 there.
        if (error instanceof UnknownHostException) {
            NetworkErrorDialogs.showNetworkErrorDefault(this.fragment.getActivity(), new ReasonedError(ErrorKind.NS_UNEXPECTED, error), new AgreementDialogAction(this.fragment, 1));
        }
        return Unit.INSTANCE;
    }
}
