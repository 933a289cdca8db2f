package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * A primitive type; a null kind is void.
 */
class PrimitiveJvmTypeRef(val kind: JvmPrimitiveType?) : JvmTypeRef()
