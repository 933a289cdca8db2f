/*
 * Lets callers read and write a stored value through one interface, whatever its type.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes one value type of a stored preference.
 */
public interface PreferenceAdapter {

    Object load(String key, SharedPreferences preferences, Object defaultValue);

    /**
     * Writes into the given editor only; nothing is stored until the caller applies or commits it.
     */
    void save(String key, Object value, SharedPreferences.Editor editor);
}
