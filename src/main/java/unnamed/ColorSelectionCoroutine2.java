/*
 * Coroutine body that reapplies the fragment's current selection. invokeSuspend passes
 * getSelection back into applySelection, along with a CallbackDispatcher built on the same
 * fragment. create makes a fresh instance with the same fragment and a new continuation, and
 * invoke creates one and runs it at once with Unit. invokeSuspend returns Unit rather than the
 * suspension marker, so it completes in a single step.
 */
package unnamed;

import com.torvodor.app.ui.insulinpens.selection.color.IPColorSelectionFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class ColorSelectionCoroutine2 extends SuspendLambdaBase implements TwoArgInvoker {
    public final IPColorSelectionFragment fragment;

    public ColorSelectionCoroutine2(IPColorSelectionFragment ipColorSelectionFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = ipColorSelectionFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ColorSelectionCoroutine2 colorSelectionCoroutine2 = new ColorSelectionCoroutine2(this.fragment, continuation);
        return colorSelectionCoroutine2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke discards what invokeSuspend returns and always gives back Unit.
        ColorSelectionCoroutine2 colorSelectionCoroutine2 = (ColorSelectionCoroutine2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        colorSelectionCoroutine2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through rethrowFailure before the fragment is touched.
        NotificationUtils2.rethrowFailure(obj);
        IPColorSelectionFragment ipColorSelectionFragment = this.fragment;
        ipColorSelectionFragment.applySelection(ipColorSelectionFragment.getSelection(), new CallbackDispatcher(7, this.fragment));
        return Unit.INSTANCE;
    }
}
