/*
 * Holds one constant FqName, copied as a string from kotlin-reflect's platform-dependent
 * annotation name when the object initializes.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt

/**
 * Names that filter declarations out: FILTER_MARKER marks a platform-dependent declaration
 * (kotlin-reflect's annotation name).
 */
object DeclarationFilters {
    @JvmField
    val FILTER_MARKER = FqName(PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME().asString())
}
