/*
 * Builds one of several values on each call, choosing by the kind fixed at construction, and the
 * two providers mean different things for each kind. Nothing is cached, so every get() reads the
 * providers and the stored preference afresh.
 */
package unnamed;

import com.google.gson.Gson;
import com.torvodor.app.database.ReadingsRepository;
import com.torvodor.app.types.ApplicationConfigurationValues;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

/**
 * kind 0: the downloaded app configuration (empty values until one is stored); 1: the readings
 * repository over the sensor service and the app database; 2 and 3: the version of an agreement
 * that waits for acceptance.
 */
public final class ServiceProvider implements ValueProvider {
    public final MultiTypeWrapper module;
    public final ValueProvider first;
    public final ValueProvider second;
    public final int kind;

    public ServiceProvider(MultiTypeWrapper module, ValueProvider first, ValueProvider second, int kind) {
        this.module = module;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Throws NullPointerException when module is null, before any kind is served.
        this.module.getClass();
        switch (this.kind) {
            case 0: {
                Gson gson = (Gson) this.first.get();
                DistributionLabelingService labeling = (DistributionLabelingService) this.second.get();
                String json = (String) labeling.getAppConfigPrefs().store.readPreference();
                // An empty or missing stored configuration yields default values rather than null,
                // so callers always get an object.
                if (json == null || json.isEmpty()) {
                    return new ApplicationConfigurationValues();
                }
                return gson.fromJson(json, ApplicationConfigurationValues.class);
            }
            case 1:
                return new ReadingsRepository((SAS) this.first.get(), (AppDatabase2) this.second.get());
            // Kinds 2 and 3, and any other value, land here; the result is the stored pending
            // version as read, or null when none is stored.
            default: {
                LicenseAgreement agreement = (LicenseAgreement) this.first.get();
                Object pendingVersion = ((PreferenceWriter) this.second.get()).store.readPreference();
                Logger2.debug("Pending version of %s: %s", agreement.getType(), pendingVersion);
                return pendingVersion;
            }
        }
    }
}
