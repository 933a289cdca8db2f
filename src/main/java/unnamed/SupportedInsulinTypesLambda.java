/*
 * A coroutine body that builds a list from the fragment's supported insulin types for one index.
 * invoke makes a fresh instance through create for each call and runs invokeSuspend at once, and
 * invokeSuspend never suspends. It filters the fragment's sequence with InsulinTypeFilter(index),
 * flattens each match with ConversionFunction(3) and collects the result into a list.
 */
package unnamed;

import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SupportedInsulinTypesLambda extends SuspendLambdaBase implements TwoArgInvoker {
    public final IPSettingsInsulinFragment fragment;
    public final int index;

    public SupportedInsulinTypesLambda(IPSettingsInsulinFragment fragment, int i, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.fragment = fragment;
        this.index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SupportedInsulinTypesLambda(fragment, index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SupportedInsulinTypesLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result handed in on resumption is rethrown before any work starts.
        NotificationUtils2.rethrowFailure(obj);
        Sequence supportedInsulinTypes = fragment.getInsulinRepository();
        if (supportedInsulinTypes != null) {
            Sequence filter = SequencesKt.filter(supportedInsulinTypes, new InsulinTypeFilter(this.index));
            return SequencesKt.toList(SequencesKt.flatMapIterable(filter, new ConversionFunction(3)));
        }
        // A null sequence throws UninitializedPropertyAccessException naming supportedInsulinTypes
        // instead of producing an empty list.
        Intrinsics.throwUninitializedPropertyAccessException("supportedInsulinTypes");
        throw null;
    }
}
