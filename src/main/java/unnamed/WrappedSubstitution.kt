/*
 * Wraps a kotlin-reflect type substitution. Lookups go to the wrapped substitution, and each
 * non-null projection is passed to AppUtils.withNullableType together with the key's type
 * parameter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.DelegatedTypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

/**
 * A substitution that hands on to another one and makes each projection it gives captured where
 * its type parameter needs it (AppUtils.withNullableType).
 */
class WrappedSubstitution(substitution: TypeSubstitution, private val approximate: Boolean) : DelegatedTypeSubstitution(substitution) {
    /**
     * Returns the flag given to the constructor, unchanged.
     */
    override fun approximateContravariantCapturedTypes(): Boolean = approximate

    /**
     * A null from the wrapped substitution stays null; a key whose constructor is not a type
     * parameter passes null as the descriptor.
     */
    override fun get(key: KotlinType): TypeProjection? =
        super.get(key)?.let { AppUtils.withNullableType(it, key.constructor.declarationDescriptor as? TypeParameterDescriptor) }
}
