/*
 * Writes the preference flags tied to pen data. Each write uses edit().apply(), so later reads see
 * it at once while saving to disk happens in the background. When no preferences object can be
 * obtained, the null-safe chain makes the call do nothing.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The pen-data flags DataManager.clearPenData resets before the pen database is wiped. */
object PenDataUtils {
    /** The "has activated pen" flag in the app's preferences (AppPrefs.setHasActivatedPen). */
    fun setPenDatabaseFlag(context: Context?, value: Boolean) = AppPrefs.setHasActivatedPen(context, value)

    /** The same flag written into [preferences] (the screen's own store), else into the app's preferences. */
    fun setPenDatabaseFlagWithValue(context: Context?, value: Boolean, preferences: SharedPreferences?) {
        (preferences ?: PreferencesHelper.getPreferences(context, false))?.edit()?.putBoolean("has_activated_pen", value)?.apply()
    }

    /** The pending pen consent flag LicenseAgreementsController.hasPendingNovoAgreement reads. */
    fun setNovoConsentFlag(context: Context?, pending: Boolean) {
        PreferencesHelper.getPreferences(context, false)?.edit()?.putBoolean("pending_novo_consent", pending)?.apply()
    }
}
