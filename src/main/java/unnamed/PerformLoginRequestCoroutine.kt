/*
 * Runs a login action on the IO dispatcher, logs each stage, and dismisses the progress dialog
 * once the action finishes. A Boolean true result completes the login. A null result passes the
 * caught error to LoginErrorHandler.
 */
package unnamed

import com.torvodor.app.ui.account.AccountLoginActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountLoginActivity.performLoginRequest(
    loginState: LoginState,
    action: suspend () -> Any?,
    successCode: Int
) {
    val tag = "performNetworkRequest"
    val progressDialog = loginState.progressDialog
    // The handler is built with the activity, the login state and successCode.
    val onFailure: ((Throwable) -> Unit)? = LoginErrorHandler(this, loginState, successCode)
    Logger2.withTag(tag).log("----------")
    Logger2.withTag(tag).log("About to perform a network request")
    Logger2.withTag(tag).log("\t\tLocation: $localClassName")
    Logger2.withTag(tag).log("\t\tName: Login")

    // A failed request yields a null result; the error is kept for the failure handler.
    var error: Throwable? = null
    // The action runs on the IO dispatcher; cancellation is rethrown, any other throwable becomes a
    // null result.
    val result: Any? =
        try {
            withContext(Dispatchers.IO) {
                action()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error = e
            null
        }

    Logger2.withTag(tag).log(LogFormat.withPrefix(result, "Network request result: "))

    // The dialog is dismissed before any branching, so it closes whatever the outcome.
    if (progressDialog != null) {
        DialogUtils.dismissSafely(progressDialog, "CoroutineUtils.performNetworkRequest()")
    }
    Logger2.withTag(tag).log("Dismissed the progress dialog")

    // Only a Boolean true counts; a non-Boolean result such as a String gives false.
    val success = result as? Boolean ?: false

    Logger2.withTag(tag).log(LogFormat.concat("The result as a boolean: ", success))

    // Any non-null result takes this branch, so a false result is logged as successful but
    // completes nothing.
    if (result != null || success) {
        Logger2.withTag(tag).log("Request was successful; invoking onSuccess()")
        if (result == true) {
            Logger2.log("finishing login")
            completeLogin()
        }
    } else {
        Logger2.withTag(tag).log("Request was NOT successful; invoking onFailure() or handling error")
        // An action that returned null without throwing gets a new IllegalStateException, so the
        // failure handler always receives a throwable.
        val failure: Throwable = error ?: IllegalStateException("Login request returned no result")
        onFailure?.invoke(failure) ?: NetworkErrorDialogs.showNetworkErrorDefault(this, failure, null)
    }

    Logger2.withTag(tag).log("Done with performNetworkRequest()")
    Logger2.withTag(tag).log("----------")
}
