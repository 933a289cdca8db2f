/*
 * One constant per primitive preference type. Each maps load and save to the matching
 * SharedPreferences call.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes a boolean, float, int or long preference.
 */
public enum PrimitiveAdapter implements PreferenceAdapter {
    BOOLEAN, FLOAT, INTEGER, LONG;

    @Override
    public Object load(String key, SharedPreferences preferences, Object defaultValue) {
        // defaultValue must be the boxed type of this constant. A different type throws
        // ClassCastException, and null throws NullPointerException on unboxing. LONG is the
        // default branch.
        switch (this) {
            case BOOLEAN:
                return preferences.getBoolean(key, (Boolean) defaultValue);
            case FLOAT:
                return preferences.getFloat(key, (Float) defaultValue);
            case INTEGER:
                return preferences.getInt(key, (Integer) defaultValue);
            default:
                return preferences.getLong(key, (Long) defaultValue);
        }
    }

    @Override
    public void save(String key, Object value, SharedPreferences.Editor editor) {
        // Values go into the editor only. They are stored once the caller applies or commits it.
        switch (this) {
            case BOOLEAN:
                editor.putBoolean(key, (Boolean) value);
                break;
            case FLOAT:
                editor.putFloat(key, (Float) value);
                break;
            case INTEGER:
                editor.putInt(key, (Integer) value);
                break;
            default:
                editor.putLong(key, (Long) value);
        }
    }
}
