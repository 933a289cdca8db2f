package unnamed;

/**
 * A constructor as its class names it.
 */
public interface ConstructorDeclaration {
}
