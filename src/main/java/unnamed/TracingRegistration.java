/*
 * Immutable holder of one Transformer2, fixed at construction and read through the public field.
 */
package unnamed;

/** A component factory registered under a trace-section name; the factory builds the component. */
public final class TracingRegistration {
    public final Transformer2 factory;

    public TracingRegistration(Transformer2 factory) {
        this.factory = factory;
    }
}
