package unnamed;

/**
 * A declaration that knows where it was declared.
 */
public interface SensorFlowCallbacks {
}
