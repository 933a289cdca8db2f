package unnamed

/**
 * A type as a JVM descriptor names it: a primitive (or void), an array or an object type.
 */
sealed class JvmTypeRef
