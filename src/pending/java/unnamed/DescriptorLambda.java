/*
 * Produces a lazily computed value for a property descriptor of a Java field in a scope. The
 * default kind wraps a kind-0 copy of itself in a LockBasedLazyValue bound to the owner's storage
 * manager. Kind 0 requires a non-null field and descriptor and returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionBase;

public final class DescriptorLambda extends FunctionBase implements Provider {
    /**
     * 0 marks the inner computation, and any other value builds the lazy wrapper.
     */
    public final int kind;

    public final PropertyDescriptor descriptor;

    public final JavaFieldElement field;

    public final BaseScope owner;

    public DescriptorLambda(BaseScope owner, JavaFieldElement field, PropertyDescriptorImpl descriptor, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.field = field;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((DescriptorComponents) this.owner.context.components).cache.getClass();
                // Throws if the field is null, even though the result is null either way.
                Intrinsics.checkNotNullParameter(this.field, "field");
                Intrinsics.checkNotNullParameter(this.descriptor, "descriptor");
                return null;
            default:
                BaseScope owner = this.owner;
                StorageManager storageManager = ((DescriptorComponents) owner.context.components).storageManager;
                // Cannot fail: the constructor only accepts a PropertyDescriptorImpl.
                PropertyDescriptorImpl descriptor = (PropertyDescriptorImpl) this.descriptor;
                // The inner lambda shares owner, field and descriptor, so both kinds work from the
                // same inputs.
                DescriptorLambda lambda = new DescriptorLambda(owner, this.field, descriptor, 0);
                // Throws ClassCastException if the owner's storage manager is any other
                // implementation.
                LockBasedStorage storage = (LockBasedStorage) storageManager;
                storage.getClass();
                return new LockBasedLazyValue(storage, lambda);
        }
    }

}
