package com.torvodor.app.ui.common

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.annotation.StringRes
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.core.AppError
import com.torvodor.app.services.EventLogService
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.account.AccountLoginActivity
import com.torvodor.app.util.CoroutineUtils
import java.util.Calendar
import kotlinx.coroutines.launch
import unnamed.AppBuilder
import unnamed.ClientCallResult
import unnamed.DialogHelper
import unnamed.MultiTypeWrapper
import unnamed.ColorSpace
import unnamed.AppUtils2
import unnamed.AccountLoginIntents
import unnamed.p25

/**
 * Turns a network error into a dialog or a recovery step, and drops a repeat of the same reason
 * within one second.
 */
class NetworkErrorHandler(private val kind: Int, private val target: Any?) : () -> Unit {
    /**
     * The handler as a deferred action, chosen by kind: 3 is the OK of the terms-of-use statement
     * dialog, which only informs (the press closes it); 5 (alarm settings) and 6 (the alarms-aware
     * screens) show their screen's alarms-unavailable dialog; 23 finds the pen benefits screen's
     * list and button. Kinds 8 (account reset) and 24 (pen binding) belong to their callers.
     */
    override fun invoke() {
        when (kind) {
            5, 6 -> (target as unnamed.AlarmsView).showAlarmsUnavailableDialog()
            23 -> (target as com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity).apply {
                listView = findViewById(R.id.insulinPenBenefits_list)
                actionButton = findViewById(R.id.insulinPenBenefits_button)
            }
        }
    }

    companion object {
    /**
     * Shared by every activity, since this is a single object.
     */
    @JvmField
    var lastReason: AppError.Reason? = null

    @JvmField
    var lastErrorTime: Calendar? = null

    /** The dialog for an error already given its reason; nothing shows without an activity. */
    @JvmStatic
    fun showAppError(activity: Activity?, error: AppError, @StringRes messageRes: Int, onClickDialogOk: ((DialogInterface, Int) -> Unit)?) {
        activity?.let { handleNetworkError(it, error, messageRes, onClickDialogOk) }
    }

    /** The dialog for a failed request; no error given counts as an unexpected one. */
    @JvmStatic
    fun showError(activity: Activity?, error: Throwable?) {
        activity?.let { handleNetworkError(it, error ?: AppError(AppError.Reason.NS_UNEXPECTED)) }
    }

    @JvmStatic
    fun handleNetworkError(
        activity: Activity,
        e: Throwable,
        @StringRes messageRes: Int = R.string.defaultNetworkErrorMessage,
        onClickDialogOk: ((DialogInterface, Int) -> Unit)? = null
    ) {
        p25.d.d(e, "Network Error")
        val reason = AppError.toReason(e)
        val now = Calendar.getInstance()
        // lastErrorTime holds the previous error time plus one second, so the same reason arriving
        // before then is dropped; a different reason is always handled.
        if (lastReason == reason && lastErrorTime != null && lastErrorTime!!.after(now)) {
            p25.d.a("Don't display duplicate dialog for error $reason")
            return
        }
        lastReason = reason
        // apply changes now in place, so the stored value is the end of the suppression window,
        // not the error time.
        lastErrorTime = now.apply { add(Calendar.SECOND, 1) }
        val titleRes = ColorSpace.getErrorTitle(reason)
        val type = ColorSpace.getErrorIcon(reason)
        val title = AppUtils2.getStringOrNull(activity, titleRes)
        val message = ColorSpace.buildErrorMessage(activity, reason, false)
        var dialogHandle: PassingObjects.Dialog.Handle? = null
        when (reason) {
            // The positive button opens sign-in with an already-registered message; the negative
            // button only closes.
            AppError.Reason.GATEWAY_UPGRADE -> dialogHandle = { _: DialogInterface, _: Int ->
                val intent = AccountLoginIntents.createIntent(activity, R.string.accountAlreadyRegisteredErrorMessage, PassingObjects.ActivitySource.NONE)
                p25.d.a("StartingActivity: %s", intent)
                activity.startActivityForResult(intent, 0)
            }.let { listener ->
                (title to message).run {
                    PassingObjects.Dialog.createWithButtons(
                        1,
                        activity,
                        title = this.first,
                        message = this.second,
                        positiveButtonRes = R.string.alreadyRegisteredSignInButtonText,
                        negativeButtonRes = R.string.ok,
                        type = type,
                        listener = PassingObjects.Dialog.signInOkay(listener, DialogHelper.PRIMARY_POOL)
                    )
                }
            }
            AppError.Reason.DIRTY_MASTER_PASSWORD -> dialogHandle = PassingObjects.Dialog.create(activity, title, message, R.string.ok, 0, type, DialogHelper.PRIMARY_POOL, null)
            // Uses the caller's messageRes, not the reason's message, so the default network
            // message shows unless the caller passes another.
            AppError.Reason.LOGGED_OUT -> dialogHandle = PassingObjects.Dialog.createFromResources(activity, titleRes, messageRes, type, onClickDialogOk)
            AppError.Reason.LOGIN_FAILED, AppError.Reason.ERROR_IN_HANDSHAKE -> {
                // The caller's callback runs first, then the login screen opens asking to reenter
                // the password.
                dialogHandle = PassingObjects.Dialog.create(activity, title, message, R.string.authenticationFailureLoginButton, 0, type, { dialogInterface, which ->
                    onClickDialogOk?.invoke(dialogInterface, which)
                    val intent = AccountLoginIntents.createIntent(activity, R.string.reenterPassword, PassingObjects.ActivitySource.NONE)
                    p25.d.a("StartingActivity: %s", intent)
                    activity.startActivity(intent)
                }, null)
                p25.d.b("XXX Done showing error/signin")
            }
            // No dialog here, so dialogHandle stays null. The component graph is rebuilt, pen data
            // wiped, the user logged out, and the launch intent started in a new task that clears
            // the back stack. Nothing happens if the activity's application is not App.
            AppError.Reason.RESYNC_API -> (activity.application as? App)?.let { app ->
                app.unregisterActivityLifecycleCallbacks(app.activityLifecycleTracker)
                // Rebuild the dependency graph from fresh modules
                val appBuilder = AppBuilder()
                appBuilder.appModule = MultiTypeWrapper(0, app)
                App.appComponent = appBuilder.build()
                CoroutineUtils.createNamedDefaultScope("PASWipe").launch { App.sessionSupervisor.wipe(app) }
                ClientCallResult.clearUserToken(app, true)
                App.appComponent.uploadJob.get().let { intent ->
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    p25.d.a("StartingActvity: %s", intent)
                    app.startActivity(intent)
                }
            }
            else -> dialogHandle = PassingObjects.Dialog.ok(activity, title, message, type, onClickDialogOk)
        }
        // Only positive codes are logged; this runs for every handled reason, AuthWipeData
        // included, before any dialog shows.
        reason.code.takeIf { it > 0 }?.let { EventLogService.requestLogError(activity, it) }
        dialogHandle?.show()
    }
}
}
