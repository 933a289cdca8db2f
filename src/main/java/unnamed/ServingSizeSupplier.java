/*
 * Supplier whose kind picks what get builds from its two injected providers. Kind 0 wraps the
 * stored country string, using the second provider's string as the default. Kind 1 builds a Range
 * from the current Float values of two preference writers. Any other kind builds the serving-size
 * float preference.
 */
package unnamed;

import com.torvodor.app.types.ApplicationConfigurationValues;

public final class ServingSizeSupplier implements ValueProvider {
    public final int kind;
    public final PreferenceModule owner;
    public final ValueProvider prefsSupplier;
    public final ValueProvider valuesSupplier;

    public ServingSizeSupplier(PreferenceModule owner, ValueProvider prefsSupplier, ValueProvider valuesSupplier, int i11) {
        this.kind = i11;
        this.owner = owner;
        this.prefsSupplier = prefsSupplier;
        this.valuesSupplier = valuesSupplier;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                PreferenceFactory prefs = (PreferenceFactory) prefsSupplier.get();
                String str = (String) valuesSupplier.get();
                // getClass here only makes a null owner throw before anything is built.
                owner.getClass();
                return new PreferenceWriter(prefs.getString("KEY_COUNTRY", str));
            case 1:
                Interactor numberPickerCountry = (Interactor) prefsSupplier.get();
                Interactor numberPickerFraction = (Interactor) valuesSupplier.get();
                owner.getClass();
                // Both providers must supply PreferenceWriter instances whose stores hold Float
                // values; the first value is passed first to Range.of.
                return Range.of((Float) ((PreferenceWriter) numberPickerCountry).store.getValue(), (Float) ((PreferenceWriter) numberPickerFraction).store.getValue());
            default:
                PreferenceFactory prefs2 = (PreferenceFactory) prefsSupplier.get();
                ApplicationConfigurationValues compositionLocal = (ApplicationConfigurationValues) valuesSupplier.get();
                owner.getClass();
                PreferenceWriter sizePref = new PreferenceWriter(prefs2.getFloat("pref_serving_size_grams", compositionLocal.getAppDefaultServingSize()));
                AnchorView preference = prefs2.getInt("pref_serving_size");
                // an older integer setting is moved over to the float one and then cleared
                if (preference.hasSavedKey()) {
                    // e.g. a saved integer 150 is written as 150.0f to the float preference before
                    // the integer key's saved state is cleared.
                    sizePref.setValue((float) ((Integer) preference.getValue()).intValue());
                    preference.clearSavedState();
                }
                return sizePref;
        }
    }
}
