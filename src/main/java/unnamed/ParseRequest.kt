package unnamed

/**
 * A request to parse serialized metadata with the components that know its protocol.
 */
class ParseRequest(@JvmField val components: ParseComponents)
