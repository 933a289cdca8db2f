/*
 * Each controller creates its own session once, and the reference never changes.
 */
package unnamed;

/**
 * Owns one session; an ObjectAdapter built on it tells the session's listener when the state changes.
 */
public final class Controller {
    public final ControllerSession session = new ControllerSession();
}
