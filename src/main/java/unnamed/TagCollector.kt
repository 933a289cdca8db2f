package unnamed

/**
 * Collects tags added to it.
 */
class TagCollector {
    val tags: MutableList<String> = ArrayList()
}
