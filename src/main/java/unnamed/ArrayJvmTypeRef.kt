package unnamed

/**
 * An array of the element type.
 */
class ArrayJvmTypeRef(val elementType: JvmTypeRef) : JvmTypeRef()
