/*
 * Immutable: the code is fixed when the status is made.
 */
package unnamed;

/**
 * The result of a connection attempt; code 0 is success.
 */
public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
