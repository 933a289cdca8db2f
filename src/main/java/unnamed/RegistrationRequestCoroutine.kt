/*
 * Runs the account registration network call off the main thread and then acts on its outcome on
 * the caller's context. A thrown error or a null result shows a network error dialog; only a
 * result of exactly true runs the sign-up path. That path updates the app's account and upload
 * state, sets analytics user properties and ids, marks a login as in progress, resets agreements,
 * logs a sign-up event and starts the next screen. The progress dialog is dismissed before either
 * path, so it closes on success and failure alike.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import com.renrorix.flashglucose.sensorabstractionservice.Sensor
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.core.AppError
import com.torvodor.app.core.alarms.AlarmsPatchInformation
import com.torvodor.app.jobs.ActiveSensorUploadJob
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.SAS
import com.torvodor.app.ui.account.RegistrationActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * Registers a new account on a background thread, then either shows the network error
 * or finishes the sign-up and opens the next screen.
 */
suspend fun registrationRequest(activity: RegistrationActivity) {
    with(activity) {
        val TAG = "performNetworkRequest"
        // Captured before the request so the same dialog is dismissed after it returns.
        val progDialog: AlertDialog? = progressDialog

        Logger2.tagged(TAG).log("----------")
        Logger2.tagged(TAG).log("About to perform a network request")
        Logger2.tagged(TAG).log(StringUtils3.concat("\t\tLocation: ", localClassName))
        Logger2.tagged(TAG).log("\t\tName: Register a new account")

        var result: Any? = null
        var error: Throwable? = null
        try {
            // Any throwable other than cancellation is kept for the error dialog, leaving result null.
            result = withContext(Dispatchers.IO) { NetworkRequestTask(activity)() }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the coroutine stops here instead of being shown as a network
            // error.
            throw e
        } catch (e: Throwable) {
            error = e
        }

        Logger2.tagged(TAG).log(LogFormat.withPrefix(result, "Network request result: "))

        progDialog?.let {
            DialogUtils.dismissSafely(it, "CoroutineUtils.performNetworkRequest()")
        }
        Logger2.tagged(TAG).log("Dismissed the progress dialog")

        var success = false
        try {
            // A null or non-Boolean result makes the cast throw, which is caught, leaving success
            // false.
            success = result as Boolean
        } catch (thrown: Throwable) {
            // not a Boolean result
        }

        Logger2.tagged(TAG).log(LogFormat.concat("The result as a boolean: ", success))
        // Any non-null result takes this branch, even one that is not true; for example a String
        // result skips the sign-up steps below and only logs completion.
        if ((result != null) || success) {
            Logger2.tagged(TAG).log("Request was successful; invoking onSuccess()")
            if (result == true) {
                // Throws if analytics is null, before any sign-up state changes.
                val analytics = analytics!!
                App.contextTracker.setAccountless(false)
                // If the agreement was accepted, local data is wiped and no pending scan is
                // marked; otherwise the pending scan flag is set and both upload jobs are
                // rescheduled so data from the accountless period is sent.
                if (agreementAccepted) {
                    App.pendingScanDone = false
                    RegistrationActivity.wipeData(activity)
                } else {
                    App.pendingScanDone = true
                    Logger2.log("Rescheduling DataUploadJob and ActiveSensorUploadJob to finish uploading data the user had while accontless.")

                    DataUploadJob.scheduleUpload(activity)
                    ActiveSensorUploadJob.schedule(activity)
                }
                if (App.countryConfig.isEnabled(AppSetting.AppMessaging)) {
                    App.brazeSdk?.setExternalUserId(
                        sessionInteractor?.let { (it as PreferenceWriter).store.value as String? }
                    )
                    // The cast throws if the object from passwordValidator is not a SAS; a null
                    // result is treated as no active sensor.
                    val sas = passwordValidator?.get() as SAS?
                    val activeSensors: Sensor<DateTime>? = sas?.currentlySelectedSensor
                    // With no selected sensor the properties record a not-started state with an
                    // empty serial; otherwise the type comes from the serial's family name.
                    if (activeSensors == null) {
                        analytics.setUserProperty("sensor_status", "false")
                        analytics.setUserProperty("active_sensor_type", "sensor_not_started")
                        analytics.setUserProperty("sensor_serial_number", "")
                    } else {
                        val sensorSN = activeSensors.serialNumber
                        val sensorType = AlarmsPatchInformation.familyName(sensorSN)
                        analytics.setUserProperty("sensor_status", "true")
                        analytics.setUserProperty("active_sensor_type", sensorType)
                        analytics.setUserProperty("sensor_serial_number", sensorSN)
                    }
                }
                analytics.setUserId(
                    sessionInteractor?.let { (it as PreferenceWriter).store.value as String? }
                )

                App.contextTracker.setAccountless(false)

                val source: PassingObjects.ActivitySource
                // The source tells the next screen whether it was reached from the account flow or
                // from the app tour.
                source = if (App.contextTracker.isAccountFlow) {
                    PassingObjects.ActivitySource.ACCOUNT_LOGIN_ACTIVITY
                } else {
                    PassingObjects.ActivitySource.APP_TOUR_ACTIVITY
                }

                AppPrefs.setReportSignout(activity, false)

                val prefs: SharedPreferences? =
                    PreferencesHelper.getPreferences(activity, false)
                // The flag is written asynchronously with apply; if no preferences are returned,
                // nothing is written.
                val editor = prefs?.edit()
                editor?.putBoolean("in-progress_login", true)
                editor?.apply()
                App.agreementStore.resetAgreements()

                Logger2.log("reporting signup_attempt")
                analytics.createEvent("signup_attempt")
                    .putAttribute(
                        "module",
                        "authentication"
                    )
                    .putAttribute("action", "signup")
                    .putAttribute("isSuccessful", "true")
                    .log()

                // Turns an underscore locale such as en_US into en-US before it is stored as a
                // user property.
                val appLocale =
                    applicationContext.resources.getString(R.string.appLocale)
                        .replace('_', '-')
                analytics.setUserProperty("app_language", appLocale)

                var intent: Intent? = null
                // The router's next screen wins; the home screen is the fallback.
                intent = launchIntentProvider?.get()

                if (intent == null) {
                    intent = HomeIntents.createIntent(activity)
                }

                // Runs only when the result is true, after all the state and analytics updates
                // above.
                ActivityLauncher.startLoggedActivity(
                    PassingObjects.ActivitySource.toIntent(intent, source),
                    activity,
                    1
                )
            }
            Logger2.tagged(TAG).log("Done with performNetworkRequest()")
            Logger2.tagged(TAG).log("----------")
        } else {
            Logger2.tagged(TAG).log("Request was NOT successful; invoking onFailure() or handling error")
            // error is null when the task returned null without throwing; that shows the
            // unexpected-error dialog.
            NetworkErrorDialogs.showNetworkErrorDefault(
                activity,
                error ?: AppError(AppError.Reason.NS_UNEXPECTED),
                null
            )
            Logger2.tagged(TAG).log("Done with performNetworkRequest()")
            Logger2.tagged(TAG).log("----------")
        }

    }

}
