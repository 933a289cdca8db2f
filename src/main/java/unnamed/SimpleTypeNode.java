package unnamed;

/**
 * A type that is not flexible: one constructor, one nullability.
 */
public interface SimpleTypeNode extends TypeNode, SimpleTypeRef {
}
