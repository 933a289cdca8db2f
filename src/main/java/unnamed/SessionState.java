/*
 * Callers branch on these five constants to follow a connection's state.
 */
package unnamed;

/**
 * The connectivity state of a channel or subchannel.
 */
public enum SessionState {
    CONNECTING,
    READY,
    TRANSIENT_FAILURE,
    IDLE,
    SHUTDOWN
}
