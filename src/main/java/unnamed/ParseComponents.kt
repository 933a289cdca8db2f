package unnamed

/**
 * What a metadata parse needs: the serialization protocol of the metadata.
 */
class ParseComponents(@JvmField val protocol: Any?)
