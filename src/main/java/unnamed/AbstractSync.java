/*
 * Holds one stream's fixed settings in final fields set once at construction. The trace context
 * and headers are checked for null and fail at once with NullPointerException. The allocator,
 * transport tracer and call options are stored as given, even when null. Naming the authority is
 * left to subclasses.
 */
package unnamed;

/**
 * The client side of one stream: the buffer allocator, the stream's tracers, the transport's
 * tracer, the request headers and call options it was opened with, and whether its request may go
 * as a GET (only for methods without side effects). Subclasses take the authority it is for.
 */
public abstract class AbstractSync {
    public final DozeHelper allocator;
    public final AuthorityInfo statsTraceContext;
    public final ActionModeCallback2 transportTracer;
    public final Metadata headers;
    public final CallOptions callOptions;
    public final boolean useGet;

    public AbstractSync(DozeHelper allocator, AuthorityInfo statsTraceContext, ActionModeCallback2 transportTracer, Metadata headers, CallOptions callOptions, boolean useGet) {
        this.allocator = allocator;
        // The exception message names the argument as "statsTraceCtx".
        this.statsTraceContext = java.util.Objects.requireNonNull(statsTraceContext, "statsTraceCtx");
        this.transportTracer = transportTracer;
        this.headers = java.util.Objects.requireNonNull(headers, "headers");
        this.callOptions = callOptions;
        // Stored as given; nothing here checks whether the method really has no side effects.
        this.useGet = useGet;
    }

    public abstract void setAuthority(String authority);
}
