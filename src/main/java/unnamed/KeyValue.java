package unnamed;

/**
 * The button that goes with an in-app message action.
 */
public final class KeyValue {
}
