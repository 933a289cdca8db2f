/*
 * Members come from the constructor's scope, while equality, hashing and printing use the
 * constructor, the arguments and the nullability.
 */
package unnamed

/**
 * A simple type made from its constructor, arguments and nullability.
 */
class BasicSimpleType(
    override val typeConstructor: ConstructorNode,
    override val arguments: List<TypeArgumentRef>,
    override val isMarkedNullable: Boolean,
    override val annotation: TypeAnnotation? = null
) : SimpleTypeNode {
    override fun memberScope(): Scope = typeConstructor.memberScope

    /**
     * annotation is left out of both equals and hashCode, so types that differ only in annotation
     * are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is BasicSimpleType && other.typeConstructor == typeConstructor && other.arguments == arguments &&
            other.isMarkedNullable == isMarkedNullable

    override fun hashCode(): Int = (typeConstructor.hashCode() * 31 + arguments.hashCode()) * 31 + isMarkedNullable.hashCode()

    /**
     * Constructor List with one String argument, nullable, prints List<String>?; a type with no
     * arguments prints no brackets.
     */
    override fun toString(): String =
        typeConstructor.name + (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">") { it.type.toString() }) +
            (if (isMarkedNullable) "?" else "")
}
