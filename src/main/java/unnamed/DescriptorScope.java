/*
 * Exposes one shared default instance through INSTANCE and declares no members.
 */
package unnamed;

/**
 * Refines types for a module; INSTANCE is the default one, which leaves every type as it is.
 */
public class DescriptorScope {
    public static final DescriptorScope INSTANCE = new DescriptorScope();
}
