/*
 * A BaseScope whose calls have no receiver and whose signatures always take the default call
 * origin; any non-null name passes validation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseCallBinding extends BaseScope {
    @Override
    public final MethodSignature createCall(ScopeMethod method, ArrayList arrayList, AbstractCallableDescriptor returnType, List typeParameters) {
        Intrinsics.checkNotNullParameter(method, "method");
        // The method is only null-checked and adds nothing to the signature.
        return new MethodSignature(returnType, typeParameters, arrayList, CallOrigin.DEFAULT);
    }

    @Override
    public void validateName(BuiltInClassId name, ArrayList arguments) {
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    public final ReceiverDescriptor getReceiver() {
        // Being final, no subclass can supply a receiver.
        return null;
    }

    public BaseCallBinding(ScopeContext context, BaseScope parent) {
        super(context, parent);
    }
}
