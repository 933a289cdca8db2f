/*
 * A one-argument function whose behavior depends on kind: kind 0 only checks that the stored
 * descriptor is non-null and returns null, and any other kind tests a callable descriptor against
 * the stored one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.functions.Function1;

public final class DescriptorPredicate extends FunctionBase implements Function1 {
    public final int kind;
    public final ClassDescriptor descriptor;

    public DescriptorPredicate(ClassDescriptor descriptor, int kind) {
        super(1);
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                ((DescriptorScope) value).getClass();
                Intrinsics.checkNotNullParameter(descriptor, "descriptor");
                return null;
            }
            default: {
                AbstractCallableDescriptor type = (ConcreteCallableDescriptor) value;
                Intrinsics.checkNotNullExpressionValue(type, "type");
                ClassType classifier;
                boolean result;
                // True only when FileUtils.p(type) is false, the return type's classifier is a
                // CallableDescriptor, and that classifier's owner differs from the stored
                // descriptor; false otherwise.
                if (!FileUtils.p(type) && (classifier = type.getReturnType().getClassifier()) instanceof CallableDescriptor && !Intrinsics.areEqual(((CallableDescriptor) classifier).getOwner(), descriptor)) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }
        }
    }
}
