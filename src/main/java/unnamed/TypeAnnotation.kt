/*
 * Read-only properties; TypeOps reads each one through a matching one-line accessor.
 */
package unnamed

/**
 * A captured type: the arguments it was captured with, its type, how it was captured, and whether
 * it is known not to be null.
 */
interface TypeAnnotation {
    val arguments: List<TypeArgumentRef>
    val type: TypeNode
    val kind: AnnotationKind
    val isNotNull: Boolean
}
