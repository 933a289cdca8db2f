/*
 * Interface for declarations that expose a name and their enclosing declaration; owner just
 * delegates to getContainingDeclaration.
 */
package unnamed;

/**
 * A named declaration inside its containing declaration.
 */
public interface DeclarationDescriptor {
    DeclarationName getName();

    DeclarationDescriptor getContainingDeclaration();

    /** The declaration this one is declared in. */
    default DeclarationDescriptor owner() {
        return getContainingDeclaration();
    }
}
