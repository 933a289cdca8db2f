package unnamed

internal class ArrayMapIterator constructor(
    private val map: ArrayMapImpl
) : AbstractIterator<Any>() {
    /**
     * Starts before slot 0 and skips null slots, so an all-null array yields nothing.
     */
    private var index: Int = -1

    override fun computeNext() {
        // Advance past empty slots.
        do {
            index++
        } while (index < map.a.size && map.a[index] == null)

        if (index >= map.a.size) {
            return done()
        }

        setNext(map.a[index] as Any)
    }
}
