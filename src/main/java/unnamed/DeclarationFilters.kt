package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME

/**
 * Names that filter declarations out: FILTER_MARKER marks a platform-dependent declaration
 * (kotlin-reflect's annotation name).
 */
object DeclarationFilters {
    @JvmField
    val FILTER_MARKER = FqName(PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME.asString())
}
