/*
 * One MarshallerRegistry, made when the class loads and shared; the private constructor prevents
 * instances.
 */
package unnamed;

/**
 * Shared settings of the message marshallers.
 */
public final class ProtoMarshallers {
    public static final MarshallerRegistry REGISTRY = new MarshallerRegistry();

    private ProtoMarshallers() {
    }
}
