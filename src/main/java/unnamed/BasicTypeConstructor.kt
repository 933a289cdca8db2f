/*
 * The defaults give a non-inline, non-error constructor with no parameters, supertypes or members.
 * It prints as its name, and since equals is not overridden, equality is identity.
 */
package unnamed

/**
 * A type constructor made from its parts.
 */
class BasicTypeConstructor(
    override val name: String,
    override val parameters: List<TypeParameterRef> = emptyList(),
    override val supertypes: Collection<TypeNode> = emptyList(),
    override val isInline: Boolean = false,
    override val isIntersection: Boolean = false,
    override val isError: Boolean = false,
    override val memberScope: Scope = EmptyScope.INSTANCE
) : ConstructorNode {
    override fun toString(): String = name
}
