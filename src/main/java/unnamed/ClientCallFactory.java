package unnamed;

import java.util.concurrent.Executor;

/**
 * Creates calls for the channel described by config. The authority also comes from config.
 */
public final class ClientCallFactory extends ClientCallBase {

    public final AuthorityChannel config;

    public ClientCallFactory(AuthorityChannel config) {
        this.config = config;
    }

    @Override
    public final String getAuthority() {
        return this.config.authority;
    }

    @Override
    public final ClientCallResult createCall(RequestInfo method, CallOptions options) {
        // the call's own executor wins over the channel's default one
        Executor callExecutor = options.executor;
        Executor executor = callExecutor == null ? this.config.client.executor : callExecutor;

        // Once terminated no scheduled executor is handed to the call; null is passed instead.
        ClientCall clientCall = new ClientCall(method, executor, options, this.config.client.transportProvider, this.config.client.terminated ? null : this.config.client.scheduledExecutor, this.config.client.callsTracer);

        // Every call shares the client's compressor and decompressor registries, with full
        // decompression turned off.
        clientCall.fullDecompression = false;
        clientCall.decompressors = this.config.client.decompressors;
        clientCall.compressors = this.config.client.compressors;
        return clientCall;
    }
}
