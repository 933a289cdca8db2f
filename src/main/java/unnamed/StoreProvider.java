/*
 * Each get builds a new BleManager and resolves its six collaborators from their providers at that
 * moment. Nothing is cached, so two gets give two managers.
 */
package unnamed;

import android.content.SharedPreferences;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.SAS;

/**
 * The Bluetooth manager of the streaming sensor.
 */
public final class StoreProvider implements ValueProvider {
    public final AppComponents module;
    public final ValueProvider app;
    public final ValueProvider sas;
    public final ValueProvider preferences;
    public final ValueProvider alarms;
    public final ValueProvider timeFunctions;
    public final ValueProvider analytics;

    public StoreProvider(AppComponents module, ValueProvider app, ValueProvider sas, ValueProvider preferences,
                         ValueProvider alarms, ValueProvider timeFunctions, ValueProvider analytics) {
        this.module = module;
        this.app = app;
        this.sas = sas;
        this.preferences = preferences;
        this.alarms = alarms;
        this.timeFunctions = timeFunctions;
        this.analytics = analytics;
    }

    @Override
    public final Object get() {
        // Throws NullPointerException when module is null; module plays no other part.
        this.module.getClass();
        // Each provider's value is cast to the type BleManager's constructor takes, so a provider
        // that yields another type fails with ClassCastException at this get.
        return new BleManager((App) app.get(), (SAS) sas.get(), (SharedPreferences) preferences.get(),
                (GlucoseAlarmController) alarms.get(), (TimeOsFunctions) timeFunctions.get(), (Analytics) analytics.get());
    }
}
