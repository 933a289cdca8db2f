/*
 * Provider selected by kind: get calls the wrapped providers and assembles or returns one value
 * from them, as the class comment lists. Every call asks its providers afresh, and nothing is
 * cached.
 */
package unnamed;

import com.torvodor.app.core.App;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * kind 0: whether a scan vibrates (the phone's scan vibration setting); 1: the account server's
 * HTTP client with its header interceptor; 2: the labeling service; 3: the phone's NFC functions.
 */
public final class CompositeProvider implements ValueProvider {
    public final Object module;
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final int kind;

    public CompositeProvider(Object module, ValueProvider first, ValueProvider second, ValueProvider third, int kind) {
        this.module = module;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // getClass throws NullPointerException when module is null, before any provider is asked.
        this.module.getClass();
        switch (this.kind) {
            case 0: {
                // Called although its value is unused, so first is still asked on every get.
                this.first.get();
                PreferenceWriter phoneVibration = (PreferenceWriter) this.second.get();
                return phoneVibration.store.readPreference();
            }
            case 1: {
                this.first.get();
                OkHttpClient.Builder builder = (OkHttpClient.Builder) this.second.get();
                // Each get adds the interceptor and builds a new client from the builder that
                // second returns.
                return builder.addInterceptor((Interceptor) this.third.get()).build();
            }
            case 2:
                return new DistributionLabelingService((App) this.first.get(), (PreferenceFactory) this.second.get(), (LabelingServerApi) this.third.get());
            // Any kind other than 0, 1 and 2 asks all three providers and returns the third's
            // value.
            default:
                this.first.get();
                this.second.get();
                return this.third.get();
        }
    }
}
