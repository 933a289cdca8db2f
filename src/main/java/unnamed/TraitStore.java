/*
 * Each call fetches the named SharedPreferences file, private to the app, from the stored context
 * and reads or writes one string. get returns null for a key never stored; put uses apply, so a
 * following get sees the value at once while the disk write happens in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The messaging traits last sent for the current user, kept in their own preferences file so that
 * an unchanged trait is not sent again. Cleared when the user changes.
 */
public final class TraitStore {
    public static final Preferences PREFERENCES = new Preferences("braze_trait_cache");

    public final Context context;

    public TraitStore(Context context) {
        this.context = context;
    }

    public String get(String key) {
        return PREFERENCES.get(context).getString(key, null);
    }

    public void put(String key, String value) {
        PREFERENCES.get(context).edit().putString(key, value).apply();
    }

    /** The named preferences file of the trait cache. */
    public static final class Preferences {
        private final String name;

        Preferences(String name) {
            this.name = name;
        }

        public SharedPreferences get(Context context) {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }
}
