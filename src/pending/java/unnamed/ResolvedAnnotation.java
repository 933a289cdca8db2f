/*
 * Describes an annotation by its qualified name and value-argument map, and computes its type
 * lazily on the first getType call through a LockedCall over this instance. The lazy holder uses
 * LazyThreadSafetyMode.PUBLICATION, so concurrent first calls may run the initializer more than
 * once, but all see the first value stored. getType rejects a null result, and getSource always
 * returns the shared SharedFactoryHolder.factory.
 */
package unnamed;

import java.util.Map;

import kotlin.LazyThreadSafetyMode;

public final class ResolvedAnnotation implements AnnotatedDescriptor {
    public final Map allValueArguments;
    public final QualifiedName fqName;
    public final Animator2 lazyType;
    public final BuiltIns storageManager;

    public ResolvedAnnotation(final BuiltIns storageManager, final QualifiedName fqName, final Map allValueArguments) {
        NullChecks.checkNotNullParameter((Object)fqName, "fqName");
        this.storageManager = storageManager;
        this.fqName = fqName;
        this.allValueArguments = allValueArguments;
        this.lazyType = ColorSpace.createAnimator(LazyThreadSafetyMode.PUBLICATION, new LockedCall(4, this));
    }

    @Override
    public final SharedFactoryHolder getSource() {
        return SharedFactoryHolder.factory;
    }

    @Override
    public final QualifiedName getFqName() {
        return this.fqName;
    }

    @Override
    public final Map getAllValueArguments() {
        return this.allValueArguments;
    }

    @Override
    public final AbstractCallableDescriptor getType() {
        final Object getValue = this.lazyType.getValue();
        NullChecks.checkNotNullExpressionValue(getValue, "<get-type>(...)");
        return (AbstractCallableDescriptor)getValue;
    }
}
