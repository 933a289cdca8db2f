/*
 * Defines a one-argument suspend body that does no work and returns null without suspending.
 * invoke builds a fresh instance from the given continuation and runs it at once. The constructor
 * forwards its arity as given, and create always passes 1.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UnitCoroutine extends SuspendLambda
    implements Function1<Object, Object>
{

    @Override
    public final Continuation create(Continuation continuation)
    {
        // Arity 1 matches the single continuation argument that invoke takes.
        return new UnitCoroutine(1, continuation);
    }

    // The body does no work beyond rethrowing a failed result.
    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        NotificationUtils2.rethrowFailure(obj);
        return null;
    }

    @Override
    public final Object invoke(Object obj)
    {
        ((UnitCoroutine)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
        // Both the body and invoke return null, not Unit.
        return null;
    }

    public UnitCoroutine(int i, Continuation continuation)
    {
        super(i, continuation);
    }
}
