package unnamed;

/**
 * The constructor of a type (its class or type parameter), without arguments or nullability.
 */
public interface TypeConstructorNode {
}
