/*
 * Immutable bundle of the four objects an account call depends on, each set once in the
 * constructor and exposed as a public final field. Nothing here checks them for null or makes
 * calls itself.
 */
package unnamed;

import com.torvodor.app.core.App;
import com.torvodor.app.network.NumeraWebApi;
import com.torvodor.app.types.ApplicationConfigurationValues;

/**
 * The account API together with what calls to it need: the app, the downloaded configuration and
 * the retry policy for failed calls.
 */
public final class ApiRepository {
    public final App app;
    public final NumeraWebApi api;
    public final ApplicationConfigurationValues configuration;
    public final RetryPolicy retryPolicy;

    public ApiRepository(App app, NumeraWebApi api, ApplicationConfigurationValues configuration, RetryPolicy retryPolicy) {
        this.app = app;
        this.api = api;
        this.configuration = configuration;
        this.retryPolicy = retryPolicy;
    }
}
