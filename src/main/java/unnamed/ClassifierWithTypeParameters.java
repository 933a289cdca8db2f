/*
 * Adds the declared type-parameter list to a plain declaration descriptor.
 */
package unnamed;

/**
 * A class or type alias, which may declare type parameters.
 */
public interface ClassifierWithTypeParameters extends DeclarationDescriptor {
    java.util.List getDeclaredTypeParameters();
}
