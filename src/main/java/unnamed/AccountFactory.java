/*
 * Returns the account the app runs under: the fixed marker when accountless, otherwise the stored
 * user token.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account the app runs under, as AppPrefs.setAccount keeps it: "accountless" while the app runs
 * without an account, else the signed-in user's token.
 */
public final class AccountFactory {
    private AccountFactory() {
    }

    public static String build(Context context, boolean accountless) {
        if (accountless) {
            return "accountless";
        }
        SharedPreferences preferences = PreferencesHelper.getPreferences(context, true);
        // Null both when the preferences cannot be obtained and when no token is stored, so
        // callers cannot tell these cases apart.
        return preferences != null ? preferences.getString("KEY_USER_TOKEN", null) : null;
    }
}
