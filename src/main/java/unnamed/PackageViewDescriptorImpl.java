/*
 * Base for package views, holding the module and fully qualified name given at construction;
 * subclasses implement the remaining descriptor members.
 */
package unnamed;

/**
 * A package view: its name and the module it is seen from.
 */
public abstract class PackageViewDescriptorImpl implements PackageViewDescriptor {
    public final FqName fqName;
    public final ModuleDescriptor module;

    public PackageViewDescriptorImpl(ModuleDescriptor module, FqName fqName) {
        this.module = module;
        this.fqName = fqName;
    }
}
