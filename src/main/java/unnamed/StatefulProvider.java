/*
 * Each get builds a fresh value from the one wrapped provider, chosen by kind, and nothing is
 * cached. The provider must give an App for kind 0, an OkHttpClient for 1, an OkHttpClient.Builder
 * for 2, and anything for the other kinds.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.GsonBuilder;
import com.torvodor.app.core.App;
import com.torvodor.app.network.ApiClients;

import okhttp3.OkHttpClient;

/**
 * kind 0: whether the phone is online now; 1: the account server client on the given HTTP client;
 * 2: the HTTP client from its builder; 3: the account server client it is given.
 */
public final class StatefulProvider implements ValueProvider {
    public final VisibilityUtils module;
    public final ValueProvider provider;
    public final int kind;

    public StatefulProvider(VisibilityUtils module, ValueProvider provider, int kind) {
        this.module = module;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // getClass throws NullPointerException when module is null; module plays no other part.
        this.module.getClass();
        switch (this.kind) {
            case 0: {
                App app = (App) this.provider.get();
                ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing connectivity service and a missing active network both count as
                // offline. The result is a boxed Boolean.
                NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
                return network != null && network.isConnected();
            }
            case 1: {
                // The base URL is read from the country config on every get, so a changed setting
                // reaches the next client built.
                String baseUrl = ApiClients.numeraBaseUrl(null, App.countryConfig.getString(AppSetting.newYuUrl));
                return ApiClients.numeraWebApi((OkHttpClient) this.provider.get(), baseUrl, new GsonBuilder());
            }
            case 2:
                // Each get builds a new client from the same builder.
                return ((OkHttpClient.Builder) this.provider.get()).build();
            default:
                // Every kind above 2, and any negative kind, passes the provider's value through
                // unchanged.
                return this.provider.get();
        }
    }
}
