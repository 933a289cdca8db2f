/*
 * Moves string values between SharedPreferences and callers, casting the untyped values to String.
 * instance, UNINITIALIZED and kind tell different uses of the same class apart.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes a string preference.
 */
public final class StringAdapter implements PreferenceAdapter {
    public static final StringAdapter instance = new StringAdapter();
    /** Marks a lazy value (CubicAnimator, LinearAnimator) that is not computed yet. */
    public static final StringAdapter UNINITIALIZED = new StringAdapter();
    /** 0 for the preference adapter; 26 for the byte-array converter SinkFactory keeps. */
    public final int kind;

    public StringAdapter() { this(0); }

    public StringAdapter(int kind) { this.kind = kind; }

    @Override
    public Object load(String key, SharedPreferences preferences, Object defaultValue) {
        // The default must be a String or null, or the cast throws ClassCastException. getString
        // also throws when the key holds a value that is not a string.
        return preferences.getString(key, (String) defaultValue);
    }

    @Override
    public void save(String key, Object value, SharedPreferences.Editor editor) {
        // putString only stages the change; the caller must apply or commit the editor.
        editor.putString(key, (String) value);
    }
}
