/*
 * Declares a source that gives a type for a callable descriptor and reports whether it is enabled.
 */
package unnamed;

public interface ModuleDescriptorSource {

    public FlexibleTypeBase getDescriptor(AbstractCallableDescriptor capability);

    public boolean isEnabled();

}
