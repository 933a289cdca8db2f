package unnamed;

/**
 * An incoming message stream handed to a controller.
 */
public interface ControllerStream {
}
