/*
 * Wraps one provider object in an immutable holder for handing on.
 */
package unnamed;

/**
 * A service provider handed to a controller.
 */
public final class ServiceProvider2 {
    public final Object provider;

    public ServiceProvider2(Object provider) {
        this.provider = provider;
    }
}
