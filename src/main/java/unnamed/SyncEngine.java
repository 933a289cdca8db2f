/*
 * Gathers one stream's collaborators at construction; startStream then sets headers and path once,
 * and a non-null path marks the stream as started.
 */
package unnamed;

/**
 * The transport side of one client stream. It shares the transport's lock; once started it holds
 * the path and headers the stream opens with. A stream is started once.
 */
public final class SyncEngine {
    /** Marks a value not given yet. */
    public static final Object SENTINEL = new Object();

    public final AuthorityRequest stream;
    public final int maxMessageSize;
    public final AuthorityInfo statsTraceContext;
    public final Object lock;
    public final SyncCallback frameWriter;
    public final SyncResultHolder outboundFlow;
    public final SyncAdapterContext transport;
    public final int initialWindowSize;
    public Metadata requestHeaders;
    public String path;

    public SyncEngine(AuthorityRequest stream, int maxMessageSize, AuthorityInfo statsTraceContext, Object lock, SyncCallback frameWriter, SyncResultHolder outboundFlow, SyncAdapterContext transport, int initialWindowSize) {
        this.stream = stream;
        this.maxMessageSize = maxMessageSize;
        this.statsTraceContext = statsTraceContext;
        // Only lock is null-checked here; the other collaborators are stored as given.
        this.lock = java.util.Objects.requireNonNull(lock, "lock");
        this.frameWriter = frameWriter;
        this.outboundFlow = outboundFlow;
        this.transport = transport;
        this.initialWindowSize = initialWindowSize;
    }

    /** Called under the engine's lock: keeps the headers and the path the stream opens with. */
    public static void startStream(SyncEngine engine, Metadata headers, String path) {
        // A second start throws IllegalStateException before anything is overwritten.
        if (engine.path != null) {
            throw new IllegalStateException("Stream already started");
        }
        // A null headers throws before any field changes; a null path throws after requestHeaders
        // is already set, leaving path null so a later start is still allowed.
        engine.requestHeaders = java.util.Objects.requireNonNull(headers, "headers");
        engine.path = java.util.Objects.requireNonNull(path, "path");
    }
}
