package unnamed

/** A one-shot event carrying a view: the first reader marks it handled and takes the content. */
class ViewEvent(@JvmField val content: Any?) {
    @JvmField
    var handled: Boolean = false
}
