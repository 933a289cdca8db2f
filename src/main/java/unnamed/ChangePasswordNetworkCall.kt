package unnamed

import com.torvodor.app.ui.account.AccountChangePasswordActivity
import com.torvodor.app.core.AppError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountChangePasswordActivity.performNetworkRequest(
    scope: CoroutineScope, oldPassword: String, newPassword: String, newPasswordConfirmed: String
) {
    val progressDialog = this.progressDialog
    val methodR = "performNetworkRequest"
    // A freshly tagged logger is requested for every message
    fun logger() = Logger2.tag(methodR)
    logger().debug("----------")
    logger().debug("About to perform a network request")
    logger().debug("\t\tLocation: $localClassName")
    logger().debug("\t\tName: Change password")

    // A thrown exception but cancellation becomes a failed result here, so the dialog is still
    // dismissed and the error can be shown.
    val result = runCatching {
        withContext(Dispatchers.IO) {
            changePasswordCoroutine(scope, oldPassword, newPassword, newPasswordConfirmed)
        }
    }
    (result.exceptionOrNull() as? CancellationException)?.let { throw it }

    val resultIsTrue = "Network request result: ${result.getOrNull()}"
    logger().debug(resultIsTrue)

    // Dismissed before branching, so it closes on both the success and the error path.
    progressDialog?.let { DialogUtils.dismissSafely(it, "CoroutineUtils.performNetworkRequest()") }
    logger().debug("Dismissed the progress dialog")

    val successValue = result.getOrNull() ?: false
    logger().debug("The result as a boolean: $successValue")

    // When the result is null, successValue is false, so an exception, a null result or a false
    // result shows the error; only a true result finishes.
    if (!successValue) {
        logger().debug("Request was NOT successful; invoking onFailure() or handling error")
        NetworkErrorDialogs.showNetworkErrorDefault(this, result.exceptionOrNull() ?: AppError(AppError.Reason.NS_UNEXPECTED), null)
    } else {
        logger().debug("Request was successful; invoking onSuccess()")
        finish()
    }
    logger().debug("Done with performNetworkRequest()")
    logger().debug("----------")
}
