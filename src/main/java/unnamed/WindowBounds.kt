/*
 * Holds an immutable copy of a Rect's four edges with value equality, so bounds can be compared
 * and hashed; toRect builds a new Rect from them.
 */
package unnamed

import android.graphics.Rect

class WindowBounds(rect: Rect) {
    val left: Int = rect.left
    val top: Int = rect.top
    val right: Int = rect.right
    val bottom: Int = rect.bottom

    /**
     * Computed on each read; for example, top 100 and bottom 400 give 300, and the result goes
     * negative if bottom is above top.
     */
    val height: Int
        get() = bottom - top

    val width: Int
        get() = right - left

    fun toRect(): Rect {
        return Rect(left, top, right, bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WindowBounds
        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false
        return true
    }

    /**
     * Folds the edges with the multiplier 31, so equal bounds hash alike; for example, 1,2,3,4
     * gives ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    /**
     * Produces text such as WindowBounds { [0,0,1080,1920] }.
     */
    override fun toString(): String {
        return buildString {
            append(javaClass.simpleName)
            append(" { [")
            append(left); append(',')
            append(top); append(',')
            append(right); append(',')
            append(bottom)
            append("] }")
        }
    }
}
