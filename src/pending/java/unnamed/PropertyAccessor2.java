/*
 * Wraps a property reference, rejecting null at construction. invoke returns the property's
 * current value on every call. The same object is handed back both as the property and as its
 * reference.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference;
import kotlin.jvm.internal.Intrinsics;

public final class PropertyAccessor2 extends AccessorBase implements GetterAccessor {
    public final NullaryProperty property;

    public PropertyAccessor2(NullaryProperty property) {
        super();
        Intrinsics.checkNotNullParameter(property, "property");
        this.property = property;
    }

    @Override
    public final H90 getProperty() {
        return this.property;
    }

    @Override
    public final Object invoke() {
        return this.property.get();
    }

    @Override
    public final PropertyReference getReference() {
        return this.property;
    }
}
