/*
 * Immutable holder grouping an encoder, a decoder and a configuration so they travel together.
 */
package unnamed;

public final class ServiceBundle {

    public final FlexibleTypeMarker encoder;
    public final Decoder decoder;
    public final CallableDescriptor configuration;

    public ServiceBundle(FlexibleTypeMarker encoder, Decoder decoder, CallableDescriptor configuration) {
        this.encoder = encoder;
        this.decoder = decoder;
        this.configuration = configuration;
    }
}
