package unnamed;

/**
 * A constructor declared in a class.
 */
public interface ClassConstructorDescriptor extends ConstructorDescriptor, ConstructorDeclaration {
}
