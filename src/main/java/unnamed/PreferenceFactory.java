/*
 * Builds typed preference handles over one SharedPreferences store. The constructor wraps the
 * store in an Observable built from a TypedHolder and shares it, so every handle gets the same
 * change stream. Each getter bundles the store, a key, a default value and a type adapter into an
 * AnchorView.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.Observable;

public final class PreferenceFactory {
    public final SharedPreferences preferences;
    public final Observable changes;

    public PreferenceFactory(SharedPreferences preferences) {
        this.preferences = preferences;
        // share() makes all AnchorViews use one upstream subscription, which exists only while at
        // least one subscriber is attached.
        changes = Observable.create(new TypedHolder(19, preferences)).share();
    }

    public final AnchorView getBoolean(String key, Boolean defaultValue) {
        return new AnchorView(preferences, key, defaultValue, PrimitiveAdapter.BOOLEAN, changes);
    }

    public final AnchorView getFloat(String key, Float defaultValue) {
        return new AnchorView(preferences, key, defaultValue, PrimitiveAdapter.FLOAT, changes);
    }

    public final AnchorView getInt(String key) {
        // Int and long handles take no default from the caller; the default is always zero.
        Integer defaultValue = 0;
        return new AnchorView(preferences, key, defaultValue, PrimitiveAdapter.INTEGER, changes);
    }

    public final AnchorView getLong(String key) {
        Long defaultValue = 0L;
        return new AnchorView(preferences, key, defaultValue, PrimitiveAdapter.LONG, changes);
    }

    public final AnchorView getObject(String key, Object defaultValue, Converter2 converter) {
        // The default is checked here, but the key is not.
        NullChecks.checkNotNull(defaultValue, "defaultValue == null");
        return new AnchorView(preferences, key, defaultValue, new ObjectAdapter(converter), changes);
    }

    public final AnchorView getString(String key, String defaultValue) {
        NullChecks.checkNotNull(key, "key == null");
        NullChecks.checkNotNull(defaultValue, "defaultValue == null");
        return new AnchorView(preferences, key, defaultValue, StringAdapter.instance, changes);
    }
}
