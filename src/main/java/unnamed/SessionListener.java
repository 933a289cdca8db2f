/*
 * Implementations are called through one method after the session changes.
 */
package unnamed;

/**
 * Told that the state of a ControllerSession changed.
 */
public interface SessionListener {
    void notifyChanged();
}
