/*
 * Variance here is the reflection library's TypeVariance enum, unlike TypeArgumentRef's Int code.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

/**
 * A type parameter of a constructor: its declared variance and upper bounds.
 */
interface TypeParameterRef {
    fun getVariance(): TypeVariance

    val upperBounds: List<TypeNode>
}
