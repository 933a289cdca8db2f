/*
 * Declares what every flexible type exposes: its two simple-type bounds and a raw flag, all
 * supplied by the implementer.
 */
package unnamed

/**
 * A type known only between two bounds (e.g. a platform type).
 */
interface FlexibleTypeNode : TypeNode {
    val lowerBound: SimpleTypeNode
    val upperBound: SimpleTypeNode
    val isRaw: Boolean
}
