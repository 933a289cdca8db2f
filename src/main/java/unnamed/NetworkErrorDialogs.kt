/*
 * Logs a network failure, maps it to an error reason, and shows the dialog that fits that reason;
 * for one reason it resets and relaunches the app instead. Two fields shared across calls suppress
 * a repeat of the same reason within one second. Each reason picks its own dialog shape and button
 * handler. A positive reason code is reported to the event log before the dialog is shown.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.core.AppError
import com.torvodor.app.jobs.DownloadBrazeWhitelist
import com.torvodor.app.services.EventLogService
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.util.CoroutineUtils
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object NetworkErrorDialogs {
    /**
     * These hold the reason of the latest attempt and the moment one second after it. Both are
     * updated even when the chosen branch ends up showing no dialog.
     */
    private var lastError: AppError.Reason? = null
    private var lastErrorTime: Calendar? = null

    @JvmStatic
    fun showNetworkError(
        activity: Activity?,
        e: Throwable,
        defaultMessage: Int,
        onClick: ((DialogInterface, Int) -> Any?)?,
    ) {
        Logger2.error(e, "Network Error")
        val errorKind = AppError.toReason(e)

        val now = Calendar.getInstance()
        // Prevent displaying the same error dialog twice within 1 second
        if (lastError === errorKind && lastErrorTime != null && lastErrorTime!!.after(now)) {
            Logger2.info(
                "Don't display duplicate dialog for error $errorKind",
            )
            return
        }
        lastError = errorKind
        // now is changed only after the comparison, so the stored value is the deadline for the
        // next call rather than the current time.
        now.add(Calendar.SECOND, 1)
        lastErrorTime = now

        val titleRes = ColorSpace.getErrorTitle(errorKind)
        val iconRes = ColorSpace.getErrorIcon(errorKind)

        val title = AppUtils2.getStringOrNull(activity, titleRes)
        var dialog: PassingObjects.Dialog.Generic? = null

        val message: String? = if (activity != null) ColorSpace.buildErrorMessage(activity, errorKind, false) else null
        when (errorKind) {
            AppError.Reason.GATEWAY_UPGRADE -> {
                dialog = PassingObjects.Dialog.ok(
                    activity,
                    title, message,
                    iconRes,
                    DialogClickHandler(13, activity),
                )
            }

            AppError.Reason.DIRTY_MASTER_PASSWORD -> {
                dialog = PassingObjects.Dialog.create(
                    activity,
                    title, message,
                    R.string.ok,
                    0,
                    iconRes,
                    DialogHelper.PRIMARY_POOL,
                    null,
                )
            }

            // Unlike the other branches, this one passes the title and message as resource ids,
            // using the caller's defaultMessage in place of the built message.
            AppError.Reason.LOGGED_OUT -> {
                dialog = PassingObjects.Dialog.ok(
                    activity,
                    titleRes, defaultMessage,
                    iconRes,
                    onClick,
                )
            }

            AppError.Reason.LOGIN_FAILED, AppError.Reason.ERROR_IN_HANDSHAKE -> {
                dialog = PassingObjects.Dialog.create(
                    activity,
                    title, message,
                    R.string.authenticationFailureLoginButton,
                    0,
                    iconRes,
                    ClickActionHandler(3, onClick, activity),
                    null
                )
                Logger2.debug("Done showing error/sign in")
            }

            // This branch builds no dialog, so dialog stays null and nothing is shown. When
            // App.get returns null, the branch does nothing at all.
            AppError.Reason.RESYNC_API -> {
                // Reset the app state and relaunch it in a new task
                val app = App.get(activity)
                if (app != null) {
                    app.sessionHandler?.stop()
                    app.unregisterActivityLifecycleCallbacks(app.activityLifecycleTracker)
                    val componentBuilder = AppBuilder()
                    componentBuilder.appModule = MultiTypeWrapper(0, app)
                    App.appComponent = componentBuilder.build()
                    if (App.countryConfig.isEnabled(AppSetting.AppMessaging)) {
                        DownloadBrazeWhitelist.scheduleWhitelistDownload(app.applicationContext, "relaunch")
                    }
                    app.resetState(activity)
                    ClientCallResult.clearUserToken(app, true)
                    val pasStore = App.sessionSupervisor
                    val scope = CoroutineUtils.createNamedDefaultScope("PASWipe")
                    // runBlocking holds the calling thread until the wipe job has joined, so the
                    // wipe finishes before the relaunch intent starts and the process exits.
                    runBlocking { scope.launch { pasStore.wipe(app) }.join() }
                    app.setInitialized(false)
                    Logger2.info("Running doOnAppUpdate()")
                    val intent = App.appComponent.uploadJob.get()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    Logger2.info("StartingActivity: %s", intent)
                    app.startActivity(intent)
                    // Ends the process right after starting the new task, so for this reason the
                    // event logging and show() below are never reached.
                    System.exit(0)
                }
            }

            else -> {
                dialog = PassingObjects.Dialog.ok(
                    activity,
                    title,
                    message,
                    iconRes,
                    onClick,
                )
            }
        }
        // Reasons whose code is zero or negative are not sent to the event log.
        if (errorKind.code > 0) {
            EventLogService.requestLogError(activity, errorKind.code)
        }
        dialog?.show()
    }

    @JvmStatic
    fun showNetworkErrorDefault(
        activity: Activity?,
        e: Throwable,
        onClick: ((DialogInterface, Int) -> Any?)?,
    ) {
        showNetworkError(activity, e, R.string.defaultNetworkErrorMessage, onClick)
    }
}
