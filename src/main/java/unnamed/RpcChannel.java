/*
 * newCall creates one RpcCall for a described method with the given call options.
 */
package unnamed;

/**
 * A connection to a remote service that makes calls of its methods.
 */
public interface RpcChannel {
    RpcCall newCall(RequestInfo method, CallOptions settings);
}
