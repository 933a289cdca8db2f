/*
 * newCall defaults to createCall, and createCall throws UnsupportedOperationException naming the
 * subclass. So every concrete channel must override one of the two methods.
 */
package unnamed;

/**
 * A channel: makes calls of remote methods with given call options, for one authority.
 */
public abstract class ClientCallBase {
    public abstract String getAuthority();

    public ClientCallResult newCall(RequestInfo method, CallOptions options) {
        return createCall(method, options);
    }

    /** Makes the call itself; channels that only pass calls on override newCall instead. */
    public ClientCallResult createCall(RequestInfo method, CallOptions options) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no calls of its own");
    }
}
