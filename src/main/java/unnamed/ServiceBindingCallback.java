/*
 * Implementations receive the connection status through a single method.
 */
package unnamed;

/**
 * Told the result of a service connection attempt.
 */
public interface ServiceBindingCallback {
    void onResult(ConnectionStatus status);
}
