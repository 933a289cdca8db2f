/*
 * Builds an attribute store from a list, giving each value the id that classIndex assigns to its
 * runtime class. The store is upgraded as entries arrive: it starts as EmptyList.EMPTY, the first
 * value becomes a SingleEntryStore, a second value of the same class replaces that single entry,
 * and a value of a different class switches to an ArrayStore.
 */
package unnamed

public class AttributeMapBuilder(values: List<Attribute>) : AttributeArray() {
    init {
        store = EmptyList.EMPTY
        for (v in values) {
            // Values of the same runtime class get the same index, so they compete for one slot.
            val key = v::class
            val index = classIndex.getId(key)
            when (store.getSize()) {
                0 -> store = SingleEntryStore(v, index)
                1 -> {
                    val single = store as SingleEntryStore
                    if (single.index == index) {
                        store = SingleEntryStore(v, index)
                    } else {
                        // A second index needs the array-backed store
                        val multi = ArrayStore()
                        multi.data = arrayOfNulls<Any>(20)
                        multi.count = 0
                        store = multi
                        // The existing single entry is written first, so the earlier value
                        // survives the switch to the array.
                        multi.setAt(single.index, single.value)
                        store.setAt(index, v)
                    }
                }
                else -> store.setAt(index, v)
            }
        }
    }

    public companion object {
        @JvmField
        public val classIndex: IdRegistry = IdRegistry(4)

        @JvmField
        public val EMPTY_MAP: AttributeMapBuilder = AttributeMapBuilder(emptyList())
    }
}
