/*
 * Writes three boolean flags into the preferences that PreferencesHelper.getPreferences returns,
 * one key per setter, and each setter can be called from Java as a static method.
 */
package unnamed

import android.content.Context

/**
 * The home screen's flags kept in the app preferences.
 */
object AppInitializer {
    /** The sensor-expired events were logged once; they are not sent again. */
    @JvmStatic
    fun setExpiryLogged(context: Context?, value: Boolean) {
        // If no preferences object comes back, the safe calls skip the write without an error;
        // apply() saves in the background and does not wait.
        PreferencesHelper.getPreferences(context, false)?.edit()?.putBoolean("sensor_expiry_logged", value)?.apply()
    }

    /** The sensor-terminated dialog is still to be shown on the home screen. */
    @JvmStatic
    fun setSensorTerminated(context: Context?, value: Boolean) {
        PreferencesHelper.getPreferences(context, false)?.edit()
            ?.putBoolean("need_sensor_terminated_notification_on_home_activity", value)?.apply()
    }

    /** A new sensor gets the activation bottom sheet again. */
    @JvmStatic
    fun resetActivationSheet(context: Context?) {
        // Always writes false, so this key then reads as not yet shown.
        PreferencesHelper.getPreferences(context, false)?.edit()
            ?.putBoolean("has_displayed_sensor_activation_bottom_sheet", false)?.apply()
    }
}
