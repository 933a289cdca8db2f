/*
 * Holds the connection's StateSource, fixed at construction.
 */
package unnamed;

/**
 * The connection of a ControllerSession and the state it is in.
 */
public final class Connection {
    public final StateSource state;

    public Connection(StateSource state) {
        this.state = state;
    }
}
