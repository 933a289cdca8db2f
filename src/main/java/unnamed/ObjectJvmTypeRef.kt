package unnamed

/**
 * An object type by its internal name, such as "java/lang/String".
 */
class ObjectJvmTypeRef(val internalName: String) : JvmTypeRef()
