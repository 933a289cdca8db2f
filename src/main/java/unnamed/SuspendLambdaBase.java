/*
 * Only forwards arity and the completion continuation to SuspendLambda's constructor; subclasses
 * supply the lambda body.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The base of compiled suspend lambdas (kotlin.coroutines.jvm.internal.SuspendLambda) under the
 * name its subclasses use.
 */
public abstract class SuspendLambdaBase extends SuspendLambda {
    protected SuspendLambdaBase(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
