package unnamed;

/**
 * A module holding packages.
 */
public interface ModuleDescriptor extends DeclarationDescriptor {
}
