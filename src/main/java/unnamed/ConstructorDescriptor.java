/*
 * Adds constructor queries to DeclarationDescriptor: the constructed class, the containing
 * classifier and whether the constructor is primary.
 */
package unnamed;

/**
 * A constructor of a class.
 */
public interface ConstructorDescriptor extends DeclarationDescriptor {
    ClassDescriptor getConstructedClass();

    ClassifierWithTypeParameters getContainingClassifier();

    boolean isPrimary();

    boolean hasSynthesizedParameterNames();
}
