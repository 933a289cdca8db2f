package unnamed;

/**
 * The options a resource is loaded and transformed with.
 */
public final class LoadOptions {
}
