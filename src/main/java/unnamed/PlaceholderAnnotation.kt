package unnamed

/**
 * A captured type that only holds a place until it is resolved.
 */
interface PlaceholderAnnotation : TypeAnnotation
