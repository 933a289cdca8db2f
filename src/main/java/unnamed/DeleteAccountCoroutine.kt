/*
 * Deletes the signed-in account through the account API and turns the outcome into UI state on the
 * deletion screen model. Input and action controls are disabled first, and the call runs in the
 * caller's coroutine context. The response status then picks one of three dialogs or, on status 0,
 * a data reset launched on the view model's scope. Analytics login properties are cleared after
 * any success result.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.network.DeleteAccountCoroutine as DeleteAccountCall
import com.torvodor.app.types.Analytics
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the screen model it reads the password from and posts dialogs to; analytics may be null,
 * in which case user properties are left untouched.
 */
class DeleteAccountCoroutine(
    private val deleteAccountScreen: AccountDeletionModel,
    private val analytics: Analytics?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        Logger.d("Delete Account call launched")
        // Both controls are switched off before the request and are not re-enabled here, so a
        // second tap cannot start another deletion while this one runs.
        deleteAccountScreen.isActionEnabled.post(false)
        deleteAccountScreen.isInputEnabled.post(false)
        val accountApi = deleteAccountScreen.accountApi
        val result: ApiResult?
        if (accountApi == null) {
            // With no API there is no request; the null result falls through to the generic error
            // dialog at the end.
            result = null
        } else {
            val coroutineContext = scope.coroutineContext
            // A null password is sent as an empty string rather than skipping the call.
            val password = deleteAccountScreen.password.value as String?
            result = withContext(coroutineContext) { DeleteAccountCall(accountApi, password ?: "")() } as ApiResult?
        }
        if (result is ApiSuccess) {
            Logger.d("Handling successful response in delete account")
            val response = result.data as ApiErrorResponse
            val status = response.status
            // Only status 0 counts as a completed deletion; any other status shows a dialog and
            // leaves data in place. For example, 10 shows the incorrect-password dialog, 25 shows
            // AccountNotDeleted, and 3 shows the generic error dialog.
            if (status != 0) {
                val dialogEvent = deleteAccountScreen.dialogEvent as ObservableValue
                if (status != 20 && status != 24 && status != 26 && status != 25 && status != 60 &&
                    status != 429 && status != 500
                ) {
                    if (status != 10) {
                        dialogEvent.post(deleteAccountScreen.createErrorDialog())
                    } else {
                        Logger.d("Showing incorrect password dialog box")
                        dialogEvent.post(
                            DialogConfig(
                                "IncorrectPasswordDialog", null,
                                R.string.invalidProfileUpdatePassword, null, null, null,
                                R.string.ok, DeleteAccountDialogAction(deleteAccountScreen, 1), null, 10234
                            )
                        )
                    }
                } else {
                    Logger.d("Showing error account deletion dialog box")
                    dialogEvent.post(
                        DialogConfig(
                            "AccountNotDeleted", R.string.error,
                            R.string.deleteAccountFailure, null, null, null,
                            R.string.ok, DeleteAccountDialogAction(deleteAccountScreen, 2), null, 10232
                        )
                    )
                }
            } else {
                Logger.d("launch clearing data and show dialog")
                val viewModelScope = deleteAccountScreen.viewModelScope
                // The reset is launched on the main dispatcher of the view model's scope rather
                // than awaited, so invoke can return before it completes.
                viewModelScope.launch(Dispatchers.Main) { AccountDataResetAction(deleteAccountScreen).execute() }
            }
            // Runs for every ApiSuccess, whatever its status, and marks the user as logged out.
            if (analytics != null) {
                analytics.setUserId("na")
                analytics.setUserProperty("logged_in", "false")
            }
        } else if (result is ApiError) {
            // ApiError and any other result, including null, both end in the same generic error
            // dialog; only the log line differs.
            Logger.d("Handling error response in delete account " + result.error)
            (deleteAccountScreen.dialogEvent as ObservableValue).post(deleteAccountScreen.createErrorDialog())
        } else {
            Logger.d("Error in handling delete account response")
            (deleteAccountScreen.dialogEvent as ObservableValue).post(deleteAccountScreen.createErrorDialog())
        }
    }
}
