/*
 * One abstract method, so a lambda can serve as the listener.
 */
package unnamed;

/**
 * Told when a connection fails.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus status);
}
