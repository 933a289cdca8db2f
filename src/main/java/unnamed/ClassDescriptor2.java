package unnamed;

/**
 * A named declaration that values and constants are described by.
 */
public interface ClassDescriptor2 extends DeclarationDescriptor {
}
