/*
 * Supplies one preference-related object, chosen by featureId. Most ids take a PreferenceFactory
 * from sharedPrefs, read a key with a default, and return it wrapped in a PreferenceWriter. Ids 8,
 * 9 and 11 instead expect sharedPrefs to yield a PreferenceWriter and return the value it
 * currently holds. prefsHolder is only checked for null.
 */
package unnamed;

import com.torvodor.app.types.ScanSound;
import com.torvodor.app.types.SerializableEnumConverter;
import com.torvodor.app.types.TextToSpeechEnable;

public final class PreferenceProvider implements
    ValueProvider {

    /**
     * Ids 0 to 11 have their own cases; any other value, including a negative one, reads the
     * version-check flag.
     */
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
        // Each call reads sharedPrefs again and builds a new wrapper, so nothing is cached between
        // calls.
        switch (featureId) {
            case 0: {
                // For this id sharedPrefs must yield a PreferenceFactory, or the cast throws
                // ClassCastException.
                PreferenceFactory preferences = (PreferenceFactory) sharedPrefs.get();
                // getClass is called only so that a null prefsHolder throws NullPointerException
                // here.
                prefsHolder.getClass();
                // The scan sound is stored as a serialized enum; an absent value falls back to
                // ScanSound's non-null default, and the converter turns the stored string back
                // into the enum.
                AnchorView preference = preferences.getObject("KEY_SCAN_SOUND_V2",
                    ScanSound.getNonNullRxPreferenceDefault(),
                    new SerializableEnumConverter<>(ScanSound::deserializeStringValue));
                return new PreferenceWriter(preference);
            }
            case 1: {
                PreferenceFactory preferences = (PreferenceFactory) sharedPrefs.get();
                prefsHolder.getClass();
                // Each tutorial flag defaults to false, so a key that was never written reads as
                // not seen.
                AnchorView preference = preferences.getBoolean("pref_seen_glucose_background_tutorial", Boolean.FALSE);
                return new PreferenceWriter(preference);
            }
            case 2: {
                PreferenceFactory preferences = (PreferenceFactory) sharedPrefs.get();
                prefsHolder.getClass();
                AnchorView preference = preferences.getBoolean("pref_seen_my_glucose_tutorial", Boolean.FALSE);
                return new PreferenceWriter(preference);
            }
            case 3: {
                PreferenceFactory preferences = (PreferenceFactory) sharedPrefs.get();
                prefsHolder.getClass();
                AnchorView preference = preferences.getBoolean("pref_seen_symptoms_dont_match_tutorial", Boolean.FALSE);
                return new PreferenceWriter(preference);
            }
            case 4: {
                PreferenceFactory preferences = (PreferenceFactory) sharedPrefs.get();
                prefsHolder.getClass();
                AnchorView preference = preferences.getBoolean("pref_seen_treatment_decisions_symbol_tutorial", Boolean.FALSE);
                return new PreferenceWriter(preference);
            }
            case 5: {
                PreferenceFactory preferences = (PreferenceFactory) sharedPrefs.get();
                prefsHolder.getClass();
                AnchorView preference = preferences.getBoolean("pref_seen_trend_arrow_tutorial", Boolean.FALSE);
                return new PreferenceWriter(preference);
            }
            case 6: {
                PreferenceFactory preferences = (PreferenceFactory) sharedPrefs.get();
                prefsHolder.getClass();
                AnchorView preference = preferences.getBoolean("pref_seen_vitamin_c_warning_tutorial", Boolean.FALSE);
                return new PreferenceWriter(preference);
            }
            case 7: {
                PreferenceFactory preferences = (PreferenceFactory) sharedPrefs.get();
                prefsHolder.getClass();
                AnchorView preference = preferences.getBoolean("pref_seen_welcome_tutorial", Boolean.FALSE);
                return new PreferenceWriter(preference);
            }
            // For this id, sharedPrefs must yield a PreferenceWriter, or the cast throws. A null
            // stored value fails checkNotNull.
            case 8: {
                Interactor access = (Interactor) sharedPrefs.get();
                prefsHolder.getClass();
                // The stored value must be a Float, or the cast throws ClassCastException.
                Float value = (Float) ((PreferenceWriter) access).store.getValue();
                StringUtils3.checkNotNull(value);
                return value;
            }
            case 9: {
                Interactor access = (Interactor) sharedPrefs.get();
                prefsHolder.getClass();
                // The stored value must be a TextToSpeechEnable.
                TextToSpeechEnable enable = (TextToSpeechEnable) ((PreferenceWriter) access).store.getValue();
                StringUtils3.checkNotNull(enable);
                return enable;
            }
            case 10: {
                PreferenceFactory preferences = (PreferenceFactory) sharedPrefs.get();
                prefsHolder.getClass();
                // Same enum handling as the scan sound, here for text-to-speech, with
                // TextToSpeechEnable's default.
                AnchorView preference = preferences.getObject("KEY_TEXT_TO_SPEECH_V2",
                    TextToSpeechEnable.getNonNullRxPreferenceDefault(),
                    new SerializableEnumConverter<>(TextToSpeechEnable::deserializeStringValue));
                return new PreferenceWriter(preference);
            }
            case 11: {
                Interactor access = (Interactor) sharedPrefs.get();
                prefsHolder.getClass();
                // The stored value must be a Boolean; a null value fails checkNotNull.
                Boolean value = (Boolean) ((PreferenceWriter) access).store.getValue();
                StringUtils3.checkNotNull(value);
                return value;
            }
            default: {
                PreferenceFactory preferences = (PreferenceFactory) sharedPrefs.get();
                prefsHolder.getClass();
                // Reached for id 12 and for every other id without its own case.
                AnchorView preference = preferences.getBoolean("pref_version_check_required", Boolean.FALSE);
                return new PreferenceWriter(preference);
            }
        }
    }


}
