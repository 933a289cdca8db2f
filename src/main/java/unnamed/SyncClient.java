/*
 * Rewrites each outgoing request with its User-Agent set and proceeds with it, leaving the
 * response untouched.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor of the account server's HTTP client: each request goes out with the app's
 * User-Agent. When no text was given, the source is asked at each request.
 */
public final class SyncClient implements Interceptor {
    public final SyncModule module;
    public final String userAgent;
    public final SyncCallback2 userAgentSource;

    public SyncClient(SyncModule module, String userAgent, SyncCallback2 userAgentSource) {
        this.module = module;
        this.userAgent = userAgent;
        this.userAgentSource = userAgentSource;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Empty counts as not given, so "" also falls back to the source.
        String agent = userAgent != null && !userAgent.isEmpty() ? userAgent : (String) userAgentSource.get();
        // header() replaces rather than adds, so the request carries exactly one User-Agent.
        return chain.proceed(chain.request().newBuilder().header("User-Agent", agent).build());
    }
}
