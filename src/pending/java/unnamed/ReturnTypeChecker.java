/*
 * Tests whether a function descriptor's return type equals the type that returnType produces from
 * qz.e of that descriptor, and describes the rule as "must return" plus the given text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public abstract class ReturnTypeChecker implements ItemDescriptor {
    public final Function1 returnType;

    public ReturnTypeChecker(String description, Function1 returnType) {
        this.returnType = returnType;
        // For example, "Boolean" becomes "must return Boolean".
        this.description = "must return ".concat(description);
    }

    @Override
    public final String getTitle(UO functionDescriptor) {
        return BaseAnimator.q(this, functionDescriptor);
    }

    @Override
    public final boolean isSelectable(UO functionDescriptor) {
        Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
        // areEqual compares with equals and treats two nulls as equal.
        return Intrinsics.areEqual(functionDescriptor.getReturnType(), this.returnType.invoke(qz.e(functionDescriptor)));
    }

    public final String description;

    @Override
    public final String getDescription() {
        return description;
    }

}
