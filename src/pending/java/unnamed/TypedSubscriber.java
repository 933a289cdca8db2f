/*
 * On each subscription, wraps the downstream observer and the mapper in one of three observer
 * types chosen by kind (0, 1, or any other) and subscribes that wrapper to upstream. Every
 * subscriber therefore gets its own wrapper.
 */
package unnamed;

public final class TypedSubscriber extends DelegatingWrapper2 {
    public final Transformer source;
    public final int kind;

    @Override
    public final void subscribeActual(DownstreamObserver downstream) {
        switch(kind) {
            case 0:
                MappedObserver mappedObserver = new MappedObserver(downstream, source);
                upstream.subscribe(mappedObserver);
                break;
            case 1:
                ForwardingObserver forwardingObserver = new ForwardingObserver(downstream, source, 1);
                upstream.subscribe(forwardingObserver);
                break;
            default:
                FallbackObserver fallbackObserver = new FallbackObserver(downstream, source, true);
                upstream.subscribe(fallbackObserver);
        }
    }

    public TypedSubscriber(MaybeUpstream upstreamSource, Transformer mapper, int kind) {
        super(upstreamSource);
        this.kind = kind;
        this.source = mapper;
    }
}
