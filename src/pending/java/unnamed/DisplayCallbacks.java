package unnamed;

/**
 * Callbacks a displayed in-app message reports its impression, clicks and dismissal to.
 */
public interface DisplayCallbacks {
}
