/*
 * Members are looked up on the upper bound alone. The type prints as (lower..upper), and isRaw
 * defaults to false.
 */
package unnamed

/**
 * A flexible type between two simple bounds.
 */
class BasicFlexibleType(
    override val lowerBound: SimpleTypeNode,
    override val upperBound: SimpleTypeNode,
    override val isRaw: Boolean = false
) : FlexibleTypeNode {
    override fun memberScope(): Scope = upperBound.memberScope()

    override fun toString(): String = "($lowerBound..$upperBound)"
}
