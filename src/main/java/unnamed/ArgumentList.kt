package unnamed

/**
 * Type arguments held apart from any type.
 */
class ArgumentList(arguments: List<TypeArgumentRef>) : ArgumentListRef, List<TypeArgumentRef> by arguments
