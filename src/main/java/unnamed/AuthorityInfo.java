/*
 * Holds the array of tracers exactly as given; it is not copied.
 */
package unnamed;

/**
 * The tracers of one stream, each told of its events in turn.
 */
public final class AuthorityInfo {
    public final ClientStreamTracer[] trackers;

    public AuthorityInfo(ClientStreamTracer[] trackers) {
        this.trackers = trackers;
    }
}
