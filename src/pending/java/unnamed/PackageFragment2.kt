/*
 * Describes a package inside a module as a non-root declaration named by the short name of its
 * qualified name; it answers visitors through visitPendingResultProvider and prints as its
 * description.
 */
package unnamed

abstract class PackageFragment2(
    module: ModuleDescriptor,
    val fqName: QualifiedName
) : NonRootDeclaration(module, MultiTypeHelper.SHARED_HELPER, fqName.shortName(), SharedFactoryHolder.factory),
    PendingResultProvider {
    final override fun containingDeclaration(): ModuleDescriptor {
        // The cast throws if the parent declaration is not a ModuleDescriptor.
        return super.containingDeclaration() as ModuleDescriptor
    }

    val description: String = "package $fqName of $module"

    override fun sourceElement(): SharedFactory {
        return SharedFactoryHolder.factory
    }

    final override fun <R, D> accept(visitor: PayloadVisitor, data: D): R {
        @Suppress("UNCHECKED_CAST")
        return visitor.visitPendingResultProvider(this, data) as R
    }

    override fun toString(): String {
        return description
    }
}
