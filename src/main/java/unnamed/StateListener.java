package unnamed;

/**
 * Receives state changes; the state and the way it arrives are up to the implementing class.
 */
public interface StateListener {
    /** Sends the current state to whoever listens here. */
    void dispatch();
}
