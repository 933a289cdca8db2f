package unnamed

/**
 * A type constructor that is both read by the type operations and walked by the supertype check.
 */
interface ConstructorNode : ConstructorRef, TypeConstructorNode
