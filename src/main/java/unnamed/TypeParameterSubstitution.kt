/*
 * A type substitution that replaces each listed type constructor with a star projection of its
 * type parameter and leaves all others unsubstituted.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

class TypeParameterSubstitution(typeParameters: ArrayList<TypeConstructor>) : TypeConstructorSubstitution() {
    private val typeParameters: List<TypeConstructor> = typeParameters

    override fun get(key: TypeConstructor): TypeProjection? {
        return if (typeParameters.contains(key)) {
            // A listed key must declare a TypeParameterDescriptor, or the cast throws.
            TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor)
        } else {
            null
        }
    }
}
