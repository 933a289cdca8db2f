/*
 * An immutable bundle a transport sends events with. The field names differ from the
 * constructor's: owner is the context, primary the name, secondary the encoding, tertiary the
 * transformer and extra the runtime.
 */
package unnamed;

/**
 * One transport of events: the context they go to, the transport's name, the encoding of their
 * payload, the transformer that made the bytes, and the runtime that sends them.
 */
public final class EventTransport {
    public final ContextKey owner;
    public final String primary;
    public final Encoding secondary;
    public final Object tertiary;
    public final TransportComponents extra;

    public EventTransport(ContextKey context, String name, Encoding encoding, Object transformer, TransportComponents runtime) {
        this.owner = context;
        this.primary = name;
        this.secondary = encoding;
        this.tertiary = transformer;
        this.extra = runtime;
    }
}
