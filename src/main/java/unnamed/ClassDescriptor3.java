/*
 * Minimal class view giving only its type-constructor reference and declared name.
 */
package unnamed;

/**
 * The descriptor of a class: its type constructor (through which its supertypes are read).
 */
public interface ClassDescriptor3 {
    ConstructorRef getTypeConstructor();

    DeclarationName getName();
}
