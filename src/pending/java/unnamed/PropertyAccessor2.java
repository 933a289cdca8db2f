package unnamed;

import kotlin.jvm.internal.PropertyReference;

public final class PropertyAccessor2 extends AccessorBase implements GetterAccessor {
    public final NullaryProperty property;

    public PropertyAccessor2(NullaryProperty property) {
        super();
        D30.o(property, "property");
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
