/*
 * Describes a fold or hinge in the window by its bounds, type and state, and rejects bad bounds at
 * construction; isSeparating reports whether it splits the window.
 */
package unnamed

class HardwareFoldingFeature(
    val bounds: WindowBounds,
    val occlusionType: FoldingType,
    val state: FoldingState
) {
    init {
        // Only a rectangle with both width and height zero fails; a zero width with a nonzero
        // height, as for a vertical line, passes.
        require(bounds.width != 0 || bounds.height != 0) {
            "Bounds must be non zero"
        }
        // The rectangle must touch the left or the top edge; for example, left 0 with top 300
        // passes.
        require(bounds.left == 0 || bounds.top == 0) {
            "Bounding rectangle must start at the top or left window edge for folding features"
        }
    }

    /**
     * A hinge always separates; a fold separates only while half opened.
     */
    fun isSeparating(): Boolean =
        occlusionType == FoldingType.HINGE
            ||
            (occlusionType == FoldingType.FOLD
                && state == FoldingState.HALF_OPENED)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HardwareFoldingFeature

        if (bounds != other.bounds) return false
        if (occlusionType != other.occlusionType) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + occlusionType.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "${HardwareFoldingFeature::class.java.simpleName} { $bounds, type=$occlusionType, state=$state }"
    }
}
