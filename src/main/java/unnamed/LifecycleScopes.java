/*
 * Every scope method, whatever its name, returns the owner's androidx lifecycleScope, and every
 * preferences method returns PreferencesHelper.getPreferences for the same context and flag; the
 * null checks wrap Objects.requireNonNull.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Objects;

/** A lifecycle owner's coroutine scope and the app's preferences, under the names the callers use. */
public final class LifecycleScopes {
    /** The campaign-fetch method, made on first use and then shared. */
    public static volatile RequestInfo fetchMethod;

    private LifecycleScopes() {
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        // The scope is tied to the owner's lifecycle and cancelled when it is destroyed, so work
        // launched in it ends with the owner.
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope of(LifecycleOwner owner) { return scopeOf(owner); }
    public static LifecycleCoroutineScope from(LifecycleOwner owner) { return scopeOf(owner); }
    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) { return scopeOf(owner); }
    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) { return scopeOf(owner); }

    /** The app's preferences; {@code secure} selects the store that holds the user token. */
    public static SharedPreferences getPrefs(Context context, boolean secure) {
        // All five preference aliases below pass both arguments through unchanged.
        return PreferencesHelper.getPreferences(context, secure);
    }

    public static SharedPreferences getPreferences(Context context, boolean secure) { return getPrefs(context, secure); }
    public static SharedPreferences getSharedPreferences(Context context, boolean secure) { return getPrefs(context, secure); }
    public static SharedPreferences sharedPreferences(Context context, boolean secure) { return getPrefs(context, secure); }
    public static SharedPreferences preferencesOf(Context context, boolean secure) { return getPrefs(context, secure); }
    public static SharedPreferences preferences(Context context, boolean secure) { return getPrefs(context, secure); }

    public static <T> T requireNonNull(T value, String message) {
        // Returns value unchanged when non-null; otherwise throws NullPointerException with
        // message as its text.
        return Objects.requireNonNull(value, message);
    }

    public static <T> T checkNotNull(T value, String name) {
        // Same check as requireNonNull: name becomes the exception message as given.
        return Objects.requireNonNull(value, name);
    }
}
