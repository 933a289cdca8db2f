/*
 * Exposes a ResultRegistry through getActivityResultRegistry.
 */
package unnamed;

public interface ActivityResultRegistryOwner {
    ResultRegistry getActivityResultRegistry();
}
