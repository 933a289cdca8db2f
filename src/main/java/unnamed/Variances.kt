/*
 * Maps each TypeVariance to 0, 1 or 2. The when covers every constant, so it needs no else branch.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

/**
 * Variance as a number: 0 invariant, 1 in, 2 out.
 */
object Variances {
    fun convert(variance: TypeVariance): Int = when (variance) {
        TypeVariance.INV -> 0
        TypeVariance.IN -> 1
        TypeVariance.OUT -> 2
    }
}
