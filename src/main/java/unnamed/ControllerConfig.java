/*
 * Wraps one untyped value, stored as given, null included.
 */
package unnamed;

/**
 * A configuration handed to a controller.
 */
public final class ControllerConfig {
    public final Object config;

    public ControllerConfig(Object config) {
        this.config = config;
    }
}
