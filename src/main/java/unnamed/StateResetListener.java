/*
 * A one-method callback; what resetting means is left to each implementer.
 */
package unnamed;

/**
 * Told to reset the state it keeps.
 */
public interface StateResetListener {
    void resetState();
}
