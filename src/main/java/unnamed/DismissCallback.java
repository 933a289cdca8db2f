package unnamed;

/**
 * Told when an item is dismissed.
 */
public interface DismissCallback {
}
