/*
 * Holds the listener as a plain Object, fixed at construction.
 */
package unnamed;

/**
 * Holds the listener for failed connections.
 */
public final class ConnectionListenerHolder {
    public final Object listener;

    public ConnectionListenerHolder(Object listener) {
        this.listener = listener;
    }
}
