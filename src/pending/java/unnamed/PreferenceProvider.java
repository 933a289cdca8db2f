package unnamed;

import com.torvodor.app.types.ScanSound;
import com.torvodor.app.types.SerializableEnumConverter;
import com.torvodor.app.types.TextToSpeechEnable;

/**
 * featureId selects which preference or preference value get() returns. Each call reads
 * sharedPrefs afresh.
 */
public final class PreferenceProvider implements
    ValueProvider {

    public final int featureId;
    public final PreferenceModule prefsHolder;
    public final ValueProvider sharedPrefs;

    public PreferenceProvider(PreferenceModule prefsHolder,
                              ValueProvider sharedPrefs, int featureId) {
        this.featureId = featureId;
        this.prefsHolder = prefsHolder;
        this.sharedPrefs = sharedPrefs;
    }

    @Override
    public final Object get() {
        switch (featureId) {
            case 0: {
                RxPreferences preferences = (RxPreferences) sharedPrefs.get();
                // getClass() throws NullPointerException when prefsHolder is null. This is its
                // only use.
                prefsHolder.getClass();
                // Stored as an enum through a converter, with a non-null default when unset.
                StoredPreference preference = preferences.getObject("KEY_SCAN_SOUND_V2",
                    ScanSound.getNonNullRxPreferenceDefault(),
                    new SerializableEnumConverter<>(new ModuleMapper(3)));
                return new PreferenceWrapper(preference);
            }
            case 1: {
                RxPreferences preferences = (RxPreferences) sharedPrefs.get();
                prefsHolder.getClass();
                // The flag reads false until it is stored.
                StoredPreference preference = preferences.getBoolean("pref_seen_glucose_background_tutorial", Boolean.FALSE);
                return new PreferenceWrapper(preference);
            }
            case 2: {
                RxPreferences preferences = (RxPreferences) sharedPrefs.get();
                prefsHolder.getClass();
                StoredPreference preference = preferences.getBoolean("pref_seen_my_glucose_tutorial", Boolean.FALSE);
                return new PreferenceWrapper(preference);
            }
            case 3: {
                RxPreferences preferences = (RxPreferences) sharedPrefs.get();
                prefsHolder.getClass();
                StoredPreference preference = preferences.getBoolean("pref_seen_symptoms_dont_match_tutorial", Boolean.FALSE);
                return new PreferenceWrapper(preference);
            }
            case 4: {
                RxPreferences preferences = (RxPreferences) sharedPrefs.get();
                prefsHolder.getClass();
                StoredPreference preference = preferences.getBoolean("pref_seen_treatment_decisions_symbol_tutorial", Boolean.FALSE);
                return new PreferenceWrapper(preference);
            }
            case 5: {
                RxPreferences preferences = (RxPreferences) sharedPrefs.get();
                prefsHolder.getClass();
                StoredPreference preference = preferences.getBoolean("pref_seen_trend_arrow_tutorial", Boolean.FALSE);
                return new PreferenceWrapper(preference);
            }
            case 6: {
                RxPreferences preferences = (RxPreferences) sharedPrefs.get();
                prefsHolder.getClass();
                StoredPreference preference = preferences.getBoolean("pref_seen_vitamin_c_warning_tutorial", Boolean.FALSE);
                return new PreferenceWrapper(preference);
            }
            case 7: {
                RxPreferences preferences = (RxPreferences) sharedPrefs.get();
                prefsHolder.getClass();
                StoredPreference preference = preferences.getBoolean("pref_seen_welcome_tutorial", Boolean.FALSE);
                return new PreferenceWrapper(preference);
            }
            // For this id, sharedPrefs must yield a PreferenceWrapper, or the cast throws. A null
            // stored value fails checkNotNull.
            case 8: {
                PreferenceAccess access = (PreferenceAccess) sharedPrefs.get();
                prefsHolder.getClass();
                Float value = (Float) ((PreferenceWrapper) access).preference.getValue();
                ProvisionChecks.checkNotNull(value);
                return value;
            }
            case 9: {
                PreferenceAccess access = (PreferenceAccess) sharedPrefs.get();
                prefsHolder.getClass();
                // Same as case 8, but the current value must be a TextToSpeechEnable.
                TextToSpeechEnable enable = (TextToSpeechEnable) ((PreferenceWrapper) access).preference.getValue();
                ProvisionChecks.checkNotNull(enable);
                return enable;
            }
            case 10: {
                RxPreferences preferences = (RxPreferences) sharedPrefs.get();
                prefsHolder.getClass();
                // Stored as an enum through a converter, with a non-null default when unset.
                StoredPreference preference = preferences.getObject("KEY_TEXT_TO_SPEECH_V2",
                    TextToSpeechEnable.getNonNullRxPreferenceDefault(),
                    new SerializableEnumConverter<>(new IndexedMapper(29)));
                return new PreferenceWrapper(preference);
            }
            case 11: {
                PreferenceAccess access = (PreferenceAccess) sharedPrefs.get();
                prefsHolder.getClass();
                // Same as case 8, but the current value must be a Boolean.
                Boolean value = (Boolean) ((PreferenceWrapper) access).preference.getValue();
                ProvisionChecks.checkNotNull(value);
                return value;
            }
            // Covers id 12 and any id not listed above, including negative ones.
            default: {
                RxPreferences preferences = (RxPreferences) sharedPrefs.get();
                prefsHolder.getClass();
                StoredPreference preference = preferences.getBoolean("pref_version_check_required", Boolean.FALSE);
                return new PreferenceWrapper(preference);
            }
        }
    }


}
