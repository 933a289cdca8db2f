package unnamed

/**
 * A list of type arguments: a simple type or an ArgumentList.
 */
interface ArgumentListRef
