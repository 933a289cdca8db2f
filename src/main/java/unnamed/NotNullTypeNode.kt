package unnamed

/**
 * A type that is definitely not null.
 */
interface NotNullTypeNode : TypeNode
