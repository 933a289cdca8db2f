/*
 * Kind 15 maps a DateTime to its epoch milliseconds and null to null. Any other kind can be built
 * but throws UnsupportedOperationException on its first call.
 */
package unnamed

import org.joda.time.DateTime

/** Picks the key a list is sorted by, chosen by kind: 15 sorts times by their instant. */
class SortKeySelector(@JvmField val kind: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(item: Any?): Comparable<*>? = when (kind) {
        15 -> (item as DateTime?)?.millis
        else -> throw UnsupportedOperationException("SortKeySelector kind $kind")
    }
}
