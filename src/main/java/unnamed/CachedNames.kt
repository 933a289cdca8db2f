/*
 * Returns the element names of a serial descriptor as a set.
 */
package unnamed

/**
 * A serial descriptor that keeps the set of its element names, so callers need not collect them.
 */
interface CachedNames {
    fun serialNames(): Set<String>
}
