package unnamed

/**
 * The simple form of a type: the type itself, or the upper bound of a flexible one.
 */
class SimpleTypeView(val type: SimpleTypeNode)
