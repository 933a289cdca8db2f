/*
 * Methods taking a FlexibleTypeNode need a flexible type already, while those taking a TypeRef
 * accept any type; asFlexibleType and asSimpleTypeOrNull are the nullable conversions between the
 * two kinds.
 */
package unnamed

/**
 * The type system's view of flexible (platform) types: their bounds and constructors.
 */
interface TypeSystemPlatform {
    fun lowerBoundIfFlexible(flexibleType: FlexibleTypeNode): SimpleTypeNode
    fun asFlexibleType(type: TypeRef): FlexibleTypeNode?
    fun typeConstructor(type: SimpleTypeRef): ConstructorNode
    fun getTypeConstructor(type: TypeRef): ConstructorNode
    fun upperBound(type: TypeRef): SimpleTypeNode
    fun asSimpleTypeOrNull(type: TypeRef): SimpleTypeNode?
    fun lowerBound(flexibleType: FlexibleTypeNode): SimpleTypeNode
    fun upperBoundIfFlexible(type: TypeRef): SimpleTypeNode
    fun resolveFlexibleType(type: TypeRef)
}
