/*
 * A single callback, onStart, with no arguments or result.
 */
package unnamed;

/**
 * Told when the lifecycle it is registered with starts.
 */
public interface LifecycleListener {
    void onStart();
}
