/*
 * Builds two shared EnhancedTypeAnnotation constants, for nullability and mutability, once when
 * the class initializes, wrapping annotation names taken from KotlinNames.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class EnhancedAnnotationHolder {
    public static final EnhancedTypeAnnotation nullabilityQualifier;
    public static final EnhancedTypeAnnotation mutabilityQualifier;

    static {
        ClassName nullabilityAnnotation = KotlinNames.ENHANCED_NULLABILITY_ANNOTATION;
        // A null name throws NullPointerException here, so class initialization fails instead of
        // wrapping null.
        Intrinsics.checkNotNullExpressionValue(nullabilityAnnotation, "ENHANCED_NULLABILITY_ANNOTATION");
        nullabilityQualifier = new EnhancedTypeAnnotation(nullabilityAnnotation);
        ClassName mutabilityAnnotation = KotlinNames.ENHANCED_MUTABILITY_ANNOTATION;
        Intrinsics.checkNotNullExpressionValue(mutabilityAnnotation, "ENHANCED_MUTABILITY_ANNOTATION");
        mutabilityQualifier = new EnhancedTypeAnnotation(mutabilityAnnotation);
    }
}
