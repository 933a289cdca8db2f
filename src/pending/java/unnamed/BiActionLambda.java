/*
 * Function1 that records a pair on the captured TimeUtils: the descriptor captured at construction
 * and the descriptor passed to invoke. It then returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BiActionLambda implements Function1 {
    public final TimeUtils first;
    public final DeclarationDescriptor2 second;

    public BiActionLambda(TimeUtils timeUtils, DeclarationDescriptor2 declarationDescriptor2) {
        this.first = timeUtils;
        this.second = declarationDescriptor2;
    }

    @Override
    public final Object invoke(Object obj) {
        DeclarationDescriptor2 declarationDescriptor2 = (DeclarationDescriptor2) obj;
        this.first.getClass();
        DeclarationDescriptor2 declarationDescriptor22 = this.second;
        // The captured descriptor goes in as first and the argument as second. A null in either
        // throws before record runs, and a null TimeUtils throws earlier at getClass.
        Intrinsics.checkNotNullParameter(declarationDescriptor22, "first");
        Intrinsics.checkNotNullParameter(declarationDescriptor2, "second");
        this.first.record(declarationDescriptor22, declarationDescriptor2);
        return Unit.INSTANCE;
    }
}
