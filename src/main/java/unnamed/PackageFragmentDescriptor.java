package unnamed;

/**
 * The part of a package that one source contributes.
 */
public interface PackageFragmentDescriptor extends DeclarationDescriptor {
}
