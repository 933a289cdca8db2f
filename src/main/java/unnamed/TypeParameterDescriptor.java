/*
 * Extends DeclarationDescriptor with one accessor, getIndex, returning an int.
 */
package unnamed;

/**
 * A type parameter of a class, alias or function.
 */
public interface TypeParameterDescriptor extends DeclarationDescriptor {
    int getIndex();
}
