/*
 * Both fields are public and mutable, so whoever holds the session sets them directly.
 */
package unnamed;

/**
 * A Controller's session: its connection (null until connected) and the listener told of changes
 * (null when nobody listens).
 */
public final class ControllerSession {
    public Connection connection;
    public SessionListener listener;
}
