/*
 * Stores a nested declaration's container, annotations, name and source once, at construction, and
 * answers DeclarationDescriptor's name and container queries from them. Subclasses supply only the
 * visitor dispatch in accept.
 */
package unnamed

/**
 * A declaration that sits inside another one: it keeps its container, annotations, name and
 * source, and is visited through [accept].
 */
abstract class NonRootDeclaration(
    private val containing: DeclarationDescriptor,
    @JvmField val annotations: Any?,
    private val name: DeclarationName,
    private val source: Any?
) : DeclarationDescriptor {
    override fun getName(): DeclarationName = name

    override fun getContainingDeclaration(): DeclarationDescriptor = containing

    /**
     * Returns the same container as getContainingDeclaration unless a subclass overrides it.
     */
    open fun containingDeclaration(): DeclarationDescriptor = containing

    open fun sourceElement(): Any? = source

    abstract fun <R, D> accept(visitor: PayloadVisitor, data: D): R
}
