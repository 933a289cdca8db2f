/*
 * Read-only view of a class declaration, extending the type-parameter view with what only classes
 * have. Kind and modality are plain int codes, the flags are yes-or-no queries, and the rest
 * return related descriptors and types.
 */
package unnamed;

/**
 * A class declaration: kind, modality, modifiers, constructor and supertypes.
 */
public interface ClassDescriptor extends ClassifierWithTypeParameters {
    int getKind();

    int getModality();

    DescriptorVisibility getVisibility();

    java.util.List getContextReceivers();

    boolean isInner();

    boolean isData();

    boolean isInline();

    boolean isValue();

    boolean isFun();

    boolean isCompanionObject();

    ClassConstructorDescriptor getPrimaryConstructor();

    TypeModel getDefaultType();

    TypeConstructor getTypeConstructor();
}
