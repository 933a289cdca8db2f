/*
 * Pairs the call settings and the channel for the campaign service; both are stored as plain
 * Object.
 */
package unnamed;

/**
 * The channel to the campaign service and the call settings it is called with.
 */
public final class Cache {
    public final Object callSettings;
    public final Object channel;

    public Cache(CallOptions callSettings, RpcChannel channel) {
        this.callSettings = callSettings;
        this.channel = channel;
    }
}
