/*
 * Deferred lookup: the constructor only captures its inputs, and each invoke() builds a fresh
 * request and runs it through the source's handler against the store. The captured request is
 * copied twice, first with the resolver's simple type and then with the config's enabled flag.
 */
package unnamed;

public final class LazyPenLookup extends AbstractLambda implements Provider {
    public final ClientTimeout source;
    public final CallableDescriptor store;
    public final LookupRequest request;
    public final FilterKey resolver;
    public final LookupConfig config;

    public LazyPenLookup(ClientTimeout source, CallableDescriptor store, LookupRequest request, FilterKey resolver, LookupConfig config) {
        super(0);
        this.source = source;
        this.store = store;
        this.request = request;
        this.resolver = resolver;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        LookupHandler handler = (LookupHandler) source.handler;
        ClassType descriptor = resolver.getDescriptor();
        // With no descriptor, the type is null, and that null goes into the first copy.
        AbstractSimpleType type = descriptor != null ? descriptor.getSimpleType() : null;
        LookupRequest request = this.request;
        // Throws NullPointerException for a null request, before any copying.
        request.getClass();
        LookupRequest newRequest = LookupRequest.copy(request, 0, false, null, type, 31);
        LookupRequest finalRequest = LookupRequest.copy(newRequest, 0, this.config.isEnabled(), null, null, 59);
        return handler.lookup(store, finalRequest);
    }
}
