/*
 * Serves many values from one class, picked by providerId in get(). Most ids read one preference
 * key, with a default, from the PreferenceFactory the wrapped provider returns, and wrap the
 * result in a new PreferenceWriter. Other ids read the stored value or the f observable of a
 * PreferenceWriter, or build a GlucoseNumberFormat or a ReportRelay. The provider's type must
 * match the id, because each case casts provider.get() differently and a mismatch throws
 * ClassCastException.
 */
package unnamed;

import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.ScanSound;
import com.torvodor.app.types.SerializableEnumConverter;
import com.torvodor.app.types.SerializableLocalDateConverter;

import io.reactivex.rxjava3.core.Observable;

import org.joda.time.LocalDate;

public final class PreferenceProviderFactory implements ValueProvider {
    public final ValueProvider provider;

    public final PreferenceModule owner;

    public final int providerId;

    public PreferenceProviderFactory(final PreferenceModule owner, final ValueProvider provider, int providerId) {
        this.providerId = providerId;
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        AnchorView obj;
        // Each call runs provider.get() again and nothing is cached, so every key-reading case
        // returns a new PreferenceWriter on every call.
        switch (providerId) {
            default:
                // Reached by every id not listed below, including negatives and values above 28,
                // and returns the current ScanSound.
                Interactor scanSoundUtils = (Interactor) this.provider.get();
                // owner.getClass() does nothing with the class; it throws NullPointerException
                // when owner is null, and every case repeats it.
                this.owner.getClass();
                ScanSound scanSound = (ScanSound) ((PreferenceWriter) scanSoundUtils).store.getValue();
                return scanSound;

            case 0:
                PreferenceFactory sharedPreferenceSystem = (PreferenceFactory) this.provider.get();

                this.owner.getClass();
                // A missing account id reads as the empty string, as do the other string keys
                // below.
                obj = sharedPreferenceSystem.getString("KEY_ACCOUNT_ID", "");

                return new PreferenceWriter(obj);

            case 1:
                PreferenceFactory factory = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                // The unset alarm-first-time flag defaults to true, while the tutorial flag in
                // case 2 defaults to false.
                obj = factory.getBoolean("setting_alarm_for_first_time", Boolean.TRUE);

                return new PreferenceWriter(obj);

            case 2:
                PreferenceFactory factory1 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory1.getBoolean("alarm_tutorial_completed_once", Boolean.FALSE);

                return new PreferenceWriter(obj);

            case 3:
                PreferenceFactory factory2 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory2.getString("pref_application_id", "");

                return new PreferenceWriter(obj);

            case 4:
                factory2 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory2.getBoolean("pref_automatic_glucose_reading", Boolean.FALSE);

                return new PreferenceWriter(obj);

            case 5:
                Interactor interactor = (Interactor) this.provider.get();
                this.owner.getClass();

                // Unwraps the current CarbohydrateUnit from a PreferenceWriter of the kind case 6
                // builds, instead of wrapping a new one.
                CarbohydrateUnit obj2 = (CarbohydrateUnit) ((PreferenceWriter) interactor).store.getValue();
                StringUtils3.checkNotNull(obj2);

                return obj2;

            case 6:
                factory2 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                // The enum is stored through SerializableEnumConverter, and CarbohydrateUnit
                // supplies the default.
                obj = factory2.getObject("KEY_CARB_UNITS_V2", CarbohydrateUnit.getNonNullRxPreferenceDefault(), new SerializableEnumConverter<>(new DispatchAdapter(2)));

                return new PreferenceWriter(obj);

            case 7:
                factory2 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                // Cases 7 to 9 read consent values with getLong and no explicit default.
                obj = factory2.getLong("pref_hipaa_consent");

                return new PreferenceWriter(obj);

            case 8:
                factory2 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory2.getLong("pref_novo_consent");

                return new PreferenceWriter(obj);

            case 9:
                factory2 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory2.getLong("pref_rwe_consent");

                return new PreferenceWriter(obj);

            case 10:
                factory2 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                // The default is computed on each call as fifty years before today, so a call made
                // in year Y defaults to the same month and day in Y minus 50.
                obj = factory2.getObject("KEY_DATE_OF_BIRTH", LocalDate.now().minusYears(50), new SerializableLocalDateConverter());

                return new PreferenceWriter(obj);

            case 11:
                interactor = (Interactor) this.provider.get();
                this.owner.getClass();

                // Uses the same unwrap pattern as case 5, here for a String value.
                String obj3 = (String) ((PreferenceWriter) interactor).store.getValue();
                StringUtils3.checkNotNull(obj3);

                return obj3;

            case 12:
                factory2 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory2.getString("pref_user_email", "");

                return new PreferenceWriter(obj);

            case 13:
                factory2 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory2.getString("pref_user_first_name", "");

                return new PreferenceWriter(obj);

            case 14:
                this.owner.getClass();

                // Hands over the provider itself, not its value, so GlucoseNumberFormat decides
                // when to call get().
                return new GlucoseNumberFormat(this.provider);

            case 15:
                PreferenceFactory factory3 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                // The range defaults are 180 for high and 70 for low, stored as floats.
                obj = factory3.getFloat("KEY_GLUCOSE_RANGE_HIGH", 180.0f);

                return new PreferenceWriter(obj);

            case 16:
                factory3 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory3.getFloat("KEY_GLUCOSE_RANGE_LOW", 70.0f);

                return new PreferenceWriter(obj);

            case 17:
                interactor = (Interactor) this.provider.get();
                this.owner.getClass();

                GlucoseUnit obj4 = (GlucoseUnit) ((PreferenceWriter) interactor).store.getValue();
                StringUtils3.checkNotNull(obj4);

                return obj4;

            case 18:
                factory3 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                // Works like case 6 but for GlucoseUnit, with DispatchAdapter(1) in the converter.
                obj = factory3.getObject("KEY_GLUCOSE_UNITS_V2", GlucoseUnit.getNonNullRxPreferenceDefault(), new SerializableEnumConverter<>(new DispatchAdapter(1)));

                return new PreferenceWriter(obj);

            case 19:
                factory3 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory3.getLong("pref_last_agreement_check_time");

                return new PreferenceWriter(obj);

            case 20:
                factory3 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory3.getString("pref_user_last_name", "");

                return new PreferenceWriter(obj);

            case 21:
                factory3 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory3.getBoolean("pref_license_check_required", Boolean.TRUE);

                return new PreferenceWriter(obj);

            case 22:
                factory3 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory3.getString("pref_nfc_vibration_version", "");

                return new PreferenceWriter(obj);

            case 23:
                interactor = (Interactor) this.provider.get();
                this.owner.getClass();

                // Returns the store's f observable rather than its current value; case 25 runs
                // identical code on whatever provider its instance holds.
                Observable values = (Observable) ((PreferenceWriter) interactor).store.f;
                StringUtils3.checkNotNull(values);

                return values;

            case 24:
                // Here the provider itself yields an Observable, which ReportRelay wraps.
                Observable observable = (Observable) this.provider.get();
                this.owner.getClass();

                return new ReportRelay(observable);

            case 25:
                interactor = (Interactor) this.provider.get();
                this.owner.getClass();

                values = (Observable) ((PreferenceWriter) interactor).store.f;
                StringUtils3.checkNotNull(values);

                return values;

            case 26:
                factory3 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                // Cases 26 and 27 read ints with getInt and no explicit default.
                obj = factory3.getInt("pref_pending_privacy_notice_version");

                return new PreferenceWriter(obj);

            case 27:
                factory3 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                obj = factory3.getInt("pref_pending_terms_of_use_version");

                return new PreferenceWriter(obj);

            case 28:
                factory3 = (PreferenceFactory) this.provider.get();
                this.owner.getClass();

                // The phone vibration flag defaults to false when unset.
                obj = factory3.getBoolean("pref_phone_nfc_vibration", Boolean.FALSE);

                return new PreferenceWriter(obj);
        }
    }
}
