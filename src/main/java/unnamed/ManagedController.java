/*
 * A single callback with no arguments and no result.
 */
package unnamed;

/**
 * Told when its scheduled run comes.
 */
public interface ManagedController {
    void onScheduled();
}
