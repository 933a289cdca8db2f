/*
 * Holds members only. Implementers supply the constructor, arguments and nullability that, with
 * TypeNode, describe one non-flexible type.
 */
package unnamed

/**
 * A type with one constructor, its arguments and one nullability; it is its own argument list.
 */
interface SimpleTypeRef : TypeNode, ArgumentListRef {
    val typeConstructor: ConstructorNode
    val arguments: List<TypeArgumentRef>
    val isMarkedNullable: Boolean

    /** The captured type this type stands for, or null. */
    val annotation: TypeAnnotation?
}
