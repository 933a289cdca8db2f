/*
 * Builds one of three objects on each get() call, picked by kind: 0 makes a SensorCache, 1 makes
 * ServiceComponents and 2 makes a SensorRepository. Each constructor fixes kind and stores its
 * dependencies in first, second, third and extra. get() pulls values from those providers at call
 * time, so every call creates a new instance from whatever the providers return then.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Executor;

public final class ProviderFactory2
implements ValueProvider {
    public final int kind;
    public final ValueProvider first;
    public final ValueProvider second;
    public final Object extra;
    public final ValueProvider third;

    public ProviderFactory2(ValueProvider valueProvider, ValueProvider valueProvider2, ProviderFactory2 factory, ValueProvider valueProvider3) {
        this.kind = 1;
        this.first = valueProvider;
        this.second = valueProvider2;
        // The nested factory fills the SensorCache slot, so it has to be a kind 0 factory for the
        // cast in get() to succeed.
        this.third = factory;
        this.extra = valueProvider3;
    }

    public ProviderFactory2(ContextProvider contextProvider, ValueProvider valueProvider, SettingsProvider settingsProvider) {
        this.kind = 0;
        // The options provider is fixed to OptionsProviders.provider rather than taken from the
        // caller.
        OptionsProvider optionsProvider = OptionsProviders.provider;
        this.first = contextProvider;
        this.second = valueProvider;
        this.third = settingsProvider;
        this.extra = optionsProvider;
    }

    public ProviderFactory2(LazyPenDetails lazyPenDetails, ValueProvider valueProvider, ValueHolder valueHolder, ValueHolder valueHolder2) {
        this.kind = 2;
        // For kind 2, extra holds the LazyPenDetails itself, not a provider; createRepository
        // reads it directly.
        this.extra = lazyPenDetails;
        this.first = valueProvider;
        this.second = valueHolder;
        this.third = valueHolder2;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                // The default branch serves kind 2: second and third supply the Application and
                // the ApplicationHolder.
                return this.createRepository((Application)this.second.get(), (ApplicationHolder)this.third.get());
            }
            case 1: {
                // For kind 1, extra is the fourth provider and supplies the Timing.
                return this.createComponents((Executor)this.first.get(), (DataStore)this.second.get(), (SensorCache)this.third.get(), (Timing)((ValueProvider)this.extra).get());
            }
            case 0: 
        }
        // Kind 0 falls through to here and builds the cache from the context, data store and
        // settings providers.
        return this.createCache((Context)this.first.get(), (DataStore)this.second.get(), (Settings)this.third.get(), (Options)((ValueProvider)this.extra).get());
    }

    private SensorRepository createRepository(Application application, ApplicationHolder applicationHolder) {
        LazyPenDetails lazyPenDetails = (LazyPenDetails)this.extra;
        // Storage and config come from the fields of LazyPenDetails rather than from a provider's
        // get(), while first stays a provider and is handed to SensorRepository unresolved.
        Storage storage = (Storage)((Object)lazyPenDetails.first);
        Config config = (Config)((Object)lazyPenDetails.third);
        ValueProvider valueProvider = this.first;
        return new SensorRepository(valueProvider, storage, application, config, applicationHolder);
    }

    private ServiceComponents createComponents(Executor executor, DataStore dataStore, SensorCache sensorCache, Timing timing) {
        return new ServiceComponents(executor, dataStore, sensorCache, timing);
    }

    // The options value is fetched but not used by the cache.
    private SensorCache createCache(Context context, DataStore dataStore, Settings settings, Options options) {
        return new SensorCache(context, dataStore, settings);
    }
}
