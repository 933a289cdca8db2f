/*
 * Handles a failed login by turning the throwable into an AppError, picking a reaction from the
 * reason's ordinal, and then logging a failed attempt to analytics. It writes any dialog it shows
 * back onto the activity.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.core.AppError
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.account.AccountLoginActivity

class LoginErrorHandler(
    private val activity: AccountLoginActivity,
    private val state: LoginState,
    private val errorFlags: Int
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        activity.logDebugState(null, "error")
        Logger2.log("error")

        // When the state does not use the error mapper, every throwable becomes
        // NETWORK_UNREACHABLE, so the original cause is dropped and that reason alone picks the
        // branch.
        val reasonedError = if (state.usesErrorMapper) {
            AppError(AppError.toReason(throwable))
        } else {
            AppError(AppError.Reason.NETWORK_UNREACHABLE)
        }

        val apiReason = reasonedError.reason
        activity.logDebugState(apiReason, "error handling login activity")

        val kind = reasonedError.reason
        Logger2.log("Reason" + kind)

        // Branches on the AppError.Reason ordinal
        when (kind.ordinal) {
            // Reordering AppError.Reason entries changes which branch each kind takes.
            12 -> {
                activity.logDebugState(null, "was locked out")
                // The message is set only if the password field exists; if the field is null,
                // nothing is shown for this case.
                activity.passwordField?.setError(
                    ColorSpace.buildErrorMessage(activity, apiReason, false)
                )
            }
            29 -> {
                activity.logDebugState(null, "show user change dialog")
                // The shown dialog is kept on the activity so it can be reached later; its click
                // handler gets 1 here and 0 in the device branch.
                activity.dialogChangeUser = PassingObjects.Dialog.yesNo(
                    activity,
                    0,
                    R.string.changeUserMessage,
                    0,
                    AccountLoginDialogClick(activity, 1),
                    DialogHelper.PRIMARY_POOL
                ).show()
            }
            21 -> {
                activity.logDebugState(null, "show device registration dialog")
                // With this country setting off, no dialog appears and the device is registered at
                // once.
                if (App.countryConfig.isEnabled(AppSetting.EnableSensorTransition)) {
                    activity.dialogRegisterDevice = PassingObjects.Dialog.okCancel(
                        activity,
                        0,
                        R.string.changeDeviceMessage,
                        0,
                        0,
                        0,
                        AccountLoginDialogClick(activity, 0),
                        DialogHelper.PRIMARY_POOL
                    ).show()
                } else {
                    activity.registerActiveDevice()
                }
            }
            else -> {
                // Every other reason goes to the generic network error dialog, along with this
                // handler's errorFlags.
                NetworkErrorDialogs.showNetworkError(activity, reasonedError, errorFlags, null)
            }
        }

        // Both analytics calls use !!, so analytics must be set on the activity before this
        // handler runs, or it throws.
        activity.analytics!!.createEvent("login_attempt")
            .putAttribute("module", "authentication")
            .putAttribute("action", "login")
            .putAttribute("isSuccessful", "false")
            .putAttribute("errorCode", apiReason?.code.toString())
            .log()
        activity.analytics!!.setUserProperty("logged_in", "false")
    }
}
