/*
 * Wraps one SharedPreferences key as a readable, clearable value plus a stream of its updates;
 * every read goes through the adapter, so nothing is cached here.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.Observable;

/**
 * One stored preference: its key, its default and the adapter that reads and writes its type.
 * f emits the current value, then the value again each time the key changes.
 */
public final class AnchorView {
    public final SharedPreferences owner;
    public final String key;
    public final Object defaultValue;
    public final PreferenceAdapter converter;
    public final Observable f;

    public AnchorView(SharedPreferences preferences, String key, Object defaultValue, PreferenceAdapter adapter, Observable keyChanges) {
        this.owner = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.converter = adapter;
        // The marker is prepended after the filter, so it is never dropped and causes an immediate
        // first read; map ignores whatever key arrived and re-reads the store, so each emission is
        // the value at that moment.
        this.f = keyChanges.filter(changed -> key.equals(changed)).startWithItem("<init>").map(changed -> getValue());
    }

    public final Object getValue() {
        return converter.load(key, owner, defaultValue);
    }

    public final Object get() {
        return getValue();
    }

    public final Object readPreference() {
        return getValue();
    }

    public final boolean hasSavedKey() {
        return owner.contains(key);
    }

    public final void clearSavedState() {
        owner.edit().remove(key).apply();
    }
}
