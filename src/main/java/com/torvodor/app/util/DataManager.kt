/*
 * Holds one-off reset and setup steps as static companion functions. One clears stored pen data
 * along with its database and consent flags. The other writes the country-configured default alarm
 * settings to the alarm controller.
 */
package com.torvodor.app.util

import android.content.Context

import com.torvodor.app.controllers.settings.LicenseAgreementsController
import com.torvodor.app.core.App
import com.torvodor.app.core.ConfigTag
import com.torvodor.app.insulinpens.InsulinPenUtils
import com.torvodor.app.network.NetworkServiceImpl

import unnamed.GlucoseAlarmController
import unnamed.PenDataUtils
import unnamed.PenDialogActivity
import unnamed.PreferencesHelper
import unnamed.p25

class DataManager {
    companion object {
        suspend fun clearPenData(activity: PenDialogActivity?, service: NetworkServiceImpl) {
            p25.d.a("Checking for novo consent and deleting pen database")
            // The database flag is cleared both plainly and with the activity's penDatabaseValue,
            // which is null when activity is null.
            PenDataUtils.setPenDatabaseFlag(activity, false)
            PenDataUtils.setPenDatabaseFlagWithValue(activity, false, activity?.penDatabaseValue)
            PenDataUtils.setNovoConsentFlag(activity, true)
            val shouldShowConsent = LicenseAgreementsController.shouldShowNovoConsent(service, activity);
            if (shouldShowConsent) { PenDataUtils.setNovoConsentFlag(activity, true) }
            // success is null when activity is null, because clearAllPensAndDeactivate is then
            // never called.
            val success = activity?.let { InsulinPenUtils.clearAllPensAndDeactivate(it) }
            p25.d.a("Pen database successfully wiped? $success")
        }

        fun setupDefaultAlarms(context: Context, mAlarmsManager: GlucoseAlarmController) {
            // If no preferences are returned, the first-time flag is skipped but the alarm
            // defaults below are still applied. apply() writes asynchronously.
            PreferencesHelper.getPreferences(context, false)?.edit()?.let {
                it.putBoolean("setting_alarm_for_first_time", true)
                it.apply()
            }

            // Each alarm id takes its enabled flag and threshold from the matching country config
            // tags; id 5 gets only an enabled flag.
            mAlarmsManager.setAlarmEnabled(4, App.countryConfig.getBoolean(ConfigTag.FixedLowAlarmDefaultEnabled));
            mAlarmsManager.setAlarmThreshold(4, App.countryConfig.getThreshold(ConfigTag.FixedLowAlarmDefaultThreshold));
            mAlarmsManager.setAlarmEnabled(3, App.countryConfig.getBoolean(ConfigTag.LowAlarmDefaultEnabled));
            mAlarmsManager.setAlarmThreshold(3, App.countryConfig.getThreshold(ConfigTag.LowAlarmDefaultThreshold));
            mAlarmsManager.setAlarmEnabled(2, App.countryConfig.getBoolean(ConfigTag.HighAlarmDefaultEnabled));
            mAlarmsManager.setAlarmThreshold(2, App.countryConfig.getThreshold(ConfigTag.HighAlarmDefaultThreshold));
            mAlarmsManager.setAlarmEnabled(5, App.countryConfig.getBoolean(ConfigTag.SignalLossAlarmDefaultEnabled));
        }
    }
}
