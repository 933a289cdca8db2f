/*
 * Base for package fragments that stores only the fully qualified name; subclasses supply the rest
 * of the descriptor.
 */
package unnamed;

/**
 * A package fragment: its package name inside its module.
 */
public abstract class PackageFragmentDescriptorImpl implements PackageFragmentDescriptor {
    public final FqName fqName;

    public PackageFragmentDescriptorImpl(FqName fqName) {
        this.fqName = fqName;
    }
}
