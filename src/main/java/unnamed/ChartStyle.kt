package unnamed

/**
 * The text of an animation's text layer and how it is drawn: font, size, justification, tracking,
 * line height, baseline shift, fill and stroke colors, stroke width, and whether the stroke is
 * drawn over the fill.
 */
class ChartStyle(
    @JvmField val text: String?,
    @JvmField val font: String?,
    @JvmField val size: Double,
    @JvmField val justify: Int,
    @JvmField val tracking: Int,
    @JvmField val lineHeight: Double,
    @JvmField val baselineShift: Double,
    @JvmField val fillColor: Int,
    @JvmField val strokeColor: Int,
    @JvmField val strokeWidth: Double,
    @JvmField val strokeOverFill: Boolean
)
