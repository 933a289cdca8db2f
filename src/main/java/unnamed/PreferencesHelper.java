/*
 * Opens the app's private preference files, naming each one after the package.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's two preference stores: the plain one (file named like the package, the same file the
 * injected SharedPreferences use) and the one that holds the user token.
 */
public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    public static SharedPreferences getPreferences(Context context, boolean secure) {
        // A null context gives null instead of a store.
        if (context == null) {
            return null;
        }
        String name = context.getPackageName();
        // Example: package a.b opens file a.b, or a.b_secure when secure is true. MODE_PRIVATE
        // limits both files to this app.
        return context.getSharedPreferences(secure ? name + "_secure" : name, Context.MODE_PRIVATE);
    }

    /**
     * The remaining helpers only forward. The one-argument form opens the plain store, and
     * getSharedPreferences is the same as getPreferences.
     */
    public static SharedPreferences getPreferences(Context context) { return getPreferences(context, false); }
    public static SharedPreferences getSharedPreferences(Context context, boolean secure) { return getPreferences(context, secure); }
    public static void logValue(Object value, String name) { LogValueKt.logValue(value, name); }
}
