package unnamed;

/**
 * A named declaration inside its containing declaration.
 */
public interface DeclarationDescriptor {
    DeclarationName getName();

    DeclarationDescriptor getContainingDeclaration();
}
