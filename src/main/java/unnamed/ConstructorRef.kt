/*
 * Read-only view of a type constructor; every member is a val, so implementations only expose
 * values.
 */
package unnamed

/**
 * The constructor of a type as the type checker's operations read it: its name, parameters and
 * direct supertypes.
 */
interface ConstructorRef {
    val name: String
    val parameters: List<TypeParameterRef>
    val supertypes: Collection<TypeNode>
    val isInline: Boolean
    val isIntersection: Boolean
    val isError: Boolean
    val memberScope: Scope
}
