/*
 * Lets LifecycleListener objects subscribe to and unsubscribe from lifecycle events.
 */
package unnamed;

/**
 * A lifecycle that listeners can be added to and removed from.
 */
public interface AppLifecycle {
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
