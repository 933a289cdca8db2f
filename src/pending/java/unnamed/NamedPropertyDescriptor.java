/*
 * A property descriptor carrying a fixed name, rebound to another type by creating a copy with the
 * same owner and name.
 */
package unnamed;

public class NamedPropertyDescriptor extends BaseDescriptor {
    public final String name;

    public NamedPropertyDescriptor(DescriptorOwner descriptorOwner, TypeInfo typeInfo, String str) {
        super(descriptorOwner, typeInfo, 0);
        this.name = str;
    }

    public NamedPropertyDescriptor withOwner(TypeInfo typeInfo) {
        // Compares type info by reference, so an equal but distinct object still yields a new
        // copy.
        return this.typeInfo == typeInfo ? this : new NamedPropertyDescriptor(this.owner, typeInfo, this.name);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public Kind getKind() {
        return Kind.PROPERTY;
    }

    @Override
    public StateBuilder withOptions(TypeInfo typeInfo) {
        return withOwner(typeInfo);
    }

    @Override
    public BaseDescriptor rebind(TypeInfo typeInfo) {
        return withOwner(typeInfo);
    }
}
