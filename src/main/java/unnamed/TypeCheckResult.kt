package unnamed

/**
 * The type a supertype walk substitutes against.
 */
class TypeCheckResult(val type: SimpleTypeRef)
