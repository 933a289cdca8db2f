package unnamed

import android.app.Activity
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.ui.account.ParentPasswordActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ParentPasswordActivity.loginWithParentPassword(scope: CoroutineScope, password: String?) {
    // The dialog is captured before the request so it can be dismissed afterwards.
    val dialog = progressDialog

    Logger.tag("performNetworkRequest").log("----------")
    Logger.tag("performNetworkRequest").log("About to perform a network request")
    Logger.tag("performNetworkRequest").log("\t\tLocation: $localClassName")
    Logger.tag("performNetworkRequest").log("\t\tName: Login with parent's password")

    var result: Boolean? = null
    var failure: Throwable? = null
    // Any Throwable but cancellation is kept for the error handler rather than rethrown.
    try {
        result = withContext(Dispatchers.IO) {
            this@loginWithParentPassword.parentPasswordRequest(scope, password)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        failure = e
    }
    Logger.tag("performNetworkRequest").log("Network request result: $result")

    // Dismiss the progress dialog
    if (dialog != null) DialogUtils.dismissDialog(dialog, "CoroutineUtils.performNetworkRequest()")
    Logger.tag("performNetworkRequest").log("Dismissed the progress dialog")

    // Determine if the response was successful
    val successful = result as? Boolean ?: false
    Logger.tag("performNetworkRequest").log("The result as a boolean: $successful")
    if (successful) {
        Logger.tag("performNetworkRequest").log("Request was successful; invoking onSuccess()")
        // RESULT_OK is set before finish so the calling activity receives it.
        setResult(Activity.RESULT_OK)
        finish()
    } else {
        Logger.tag("performNetworkRequest").log("Request was NOT successful; invoking onFailure() or handling error")
        ErrorHandler.handleError(this, failure, null)
    }

    Logger.tag("performNetworkRequest").log("Done with performNetworkRequest()")
    Logger.tag("performNetworkRequest").log("----------")
}

/**
 * Checks the parent's password against the account signed in on this phone (the saved user id),
 * as an unlock sign-in that changes nothing; true when the server accepts it.
 */
private fun ParentPasswordActivity.parentPasswordRequest(scope: CoroutineScope, password: String?): Boolean {
    val service = accountRepository as NetworkServiceImpl? ?: return false
    val userName = (passwordStore as PreferenceWriter?)?.store?.getValue() as String?
    return service.authenticate(scope, applicationContext, userName, password, false, false, false, true)
        .blockingFirst(false) as? Boolean ?: false
}
