/*
 * variance is a plain Int code, not an enum.
 */
package unnamed

/**
 * One type argument: its type, whether it is a star projection, and its variance (Variances).
 */
interface TypeArgumentRef {
    val type: TypeNode
    val isStarProjection: Boolean
    val variance: Int
}
