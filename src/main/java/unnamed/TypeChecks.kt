/*
 * Flexible types recurse into each bound, a SimpleTypeRef asks its constructor, and any other node
 * kind counts as no error.
 */
package unnamed

object TypeChecks {
    /** An error type, or a flexible type with an error bound. */
    fun isError(type: TypeNode): Boolean = when (type) {
        is FlexibleTypeNode -> isError(type.lowerBound) || isError(type.upperBound)
        is SimpleTypeRef -> type.typeConstructor.isError
        else -> false
    }
}
