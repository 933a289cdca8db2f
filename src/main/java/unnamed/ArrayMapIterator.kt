/*
 * Yields each non-null slot of the map's data array in index order; index starts at -1 so the
 * first advance reads slot 0.
 */
package unnamed

internal class ArrayMapIterator constructor(
    private val map: ArrayMapImpl
) : AbstractIterator<Any>() {
    private var index: Int = -1

    override fun computeNext() {
        // Advance past empty slots.
        do {
            index++
        } while (index < map.data.size && map.data[index] == null)

        if (index >= map.data.size) {
            return done()
        }

        setNext(map.data[index] as Any)
    }
}
