/*
 * Makes the type for a pair of bounds: a BasicFlexibleType spanning both, or just the lower bound
 * when the two compare equal.
 */
package unnamed

object FlexibleTypeBuilder {
    /** Equal bounds give the bound itself. */
    fun create(lowerBound: SimpleTypeNode, upperBound: SimpleTypeNode): TypeNode =
        if (lowerBound == upperBound) lowerBound else BasicFlexibleType(lowerBound, upperBound)
}
