/*
 * Serves two modules with one provider class. The constructor used fixes the module type, and
 * get() checks that type to decide what to build; each call builds a new object.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.rf.DefaultNfcRfModuleGen2;
import com.renrorix.flashglucose.sensorabstractionservice.rf.NfcOsFunctions;
import com.google.gson.GsonBuilder;
import com.torvodor.app.core.App;
import com.torvodor.app.network.ApiClients;
import com.torvodor.app.types.ApplicationConfigurationValues;

import okhttp3.OkHttpClient;

/**
 * On AppComponents: the second-generation NFC radio module on the phone's NFC functions. On
 * SyncModule: the account server client at the configured account server URL.
 */
public final class ServiceSource implements ValueProvider {
    public final Object module;
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;

    public ServiceSource(AppComponents module, ValueProvider analytics, ValueProvider timestamps, ValueProvider osFunctions) {
        this.module = module;
        this.first = analytics;
        this.second = timestamps;
        this.third = osFunctions;
    }

    public ServiceSource(SyncModule module, ValueProvider configValues, ValueProvider httpClient) {
        this.module = module;
        this.first = configValues;
        this.second = httpClient;
        this.third = null;
    }

    @Override
    public final Object get() {
        // This test must come first, because a SyncModule instance has third set to null.
        if (this.module instanceof AppComponents) {
            return new DefaultNfcRfModuleGen2((NfcOsFunctions) this.third.get());
        }
        ApplicationConfigurationValues config = (ApplicationConfigurationValues) this.first.get();
        // The base URL comes from the downloaded configuration together with the country setting
        // newYuUrl.
        String baseUrl = ApiClients.numeraBaseUrl(config, App.countryConfig.getString(AppSetting.newYuUrl));
        // The client uses the HTTP client from the second provider and a fresh GsonBuilder.
        return ApiClients.numeraWebApi((OkHttpClient) this.second.get(), baseUrl, new GsonBuilder());
    }
}
