package unnamed;

/**
 * A package as seen from a module.
 */
public interface PackageViewDescriptor extends DeclarationDescriptor {
}
