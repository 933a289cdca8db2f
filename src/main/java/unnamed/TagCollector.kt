/*
 * Keeps a list of string tags that save replaces wholesale; store points back at this same
 * collector, so callers reaching it through store share the one list.
 */
package unnamed

/**
 * Collects tags added to it.
 */
class TagCollector {
    val tags: MutableList<String> = ArrayList()

    /** Where the fetched campaigns' trigger event names are saved (TaggedDispatcher kind 12). */
    @JvmField val store: TagCollector = this

    /** Replaces the collected tags with the given names. */
    fun save(names: Collection<*>) {
        // Cleared first, so a save replaces rather than appends; an empty collection leaves no
        // tags.
        tags.clear()
        names.forEach { tags.add(it as String) }
    }
}
