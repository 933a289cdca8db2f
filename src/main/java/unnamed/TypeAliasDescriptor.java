/*
 * Subclasses supply the underlying type; the visibility is fixed at construction and read through
 * a public field.
 */
package unnamed;

/**
 * A type alias: its visibility and the type it stands for.
 */
public abstract class TypeAliasDescriptor implements ClassifierWithTypeParameters {
    public final DescriptorVisibility visibility;

    public TypeAliasDescriptor(DescriptorVisibility visibility) {
        this.visibility = visibility;
    }

    public abstract TypeModel getUnderlyingType();
}
