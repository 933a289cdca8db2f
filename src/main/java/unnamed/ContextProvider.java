/*
 * Each get asks the wrapped provider for its input and derives a fresh value: kind 0 gives a new
 * Gson on every call, and any other kind gives a Boolean from the global auto-time setting.
 */
package unnamed;

import android.provider.Settings;

import com.google.gson.GsonBuilder;
import com.torvodor.app.core.App;

/**
 * kind 0 builds the app's Gson from its builder; kind 1 tells whether the phone takes its time
 * from the network (automatic time on).
 */
public final class ContextProvider implements ValueProvider {
    public final OwnerHolder module;
    public final ValueProvider provider;
    public final int kind;

    public ContextProvider(OwnerHolder module, ValueProvider provider, int kind) {
        this.module = module;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Fails with NullPointerException at once when module is null.
        this.module.getClass();
        if (this.kind == 0) {
            return ((GsonBuilder) this.provider.get()).create();
        }
        App app = (App) this.provider.get();
        // A missing setting reads as 1 and so counts as automatic; a value of 0 gives false.
        return Settings.Global.getInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1) == 1;
    }
}
