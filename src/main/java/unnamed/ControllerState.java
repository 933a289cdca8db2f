/*
 * Wraps one SessionState, fixed at construction and stored as given.
 */
package unnamed;

/**
 * A connectivity state handed to a controller.
 */
public final class ControllerState {
    public final SessionState state;

    public ControllerState(SessionState state) {
        this.state = state;
    }
}
