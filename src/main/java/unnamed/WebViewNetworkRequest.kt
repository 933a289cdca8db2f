/*
 * Asks the network service whether the account belongs to a minor, then dismisses the progress
 * dialog and reacts. A true answer opens the parent password screen, a false one does nothing
 * more, and a thrown error goes to the failure handler. The blocking call runs on the IO
 * dispatcher, and everything else runs on the caller's dispatcher.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.ui.account.ParentPasswordActivity
import com.torvodor.app.ui.common.WebViewActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebViewActivity.performNetworkRequest(dialog: AlertDialog?) {
    @Suppress("UNCHECKED_CAST")
    val onFailure: ((Throwable?) -> Unit)? = WebViewCloseHandler(this, 1) as (Throwable?) -> Unit
    Logger.tag("performNetworkRequest").log("----------")
    Logger.tag("performNetworkRequest").log("About to perform a network request")
    Logger.tag("performNetworkRequest").log("\t\tLocation: $localClassName")
    Logger.tag("performNetworkRequest").log("\t\tName: " + "WebViewActivity")

    // Execute the network request
    var result: Boolean? = null
    var failure: Throwable? = null
    // Cancellation is rethrown so the coroutine still stops; every other Throwable is kept for the
    // failure path.
    try {
        result = withContext(Dispatchers.IO) {
            (coordinator as NetworkServiceImpl).isMinor().blockingFirst()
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
    // successful can only be true when result is, so this branch runs whenever the request
    // returned a value.
    if (result != null || successful) {
        Logger.tag("performNetworkRequest").log("Request was successful; invoking onSuccess()")
        if (result == true) {
            // The flag is set before the parent password activity starts; its result comes back
            // under request code 0.
            waitingForParentPassword.value = true
            Logger.debug("StartingActivity: %s", Intent(this, ParentPasswordActivity::class.java))
            startActivityForResult(Intent(this, ParentPasswordActivity::class.java), 0)
        }
    } else {
        Logger.tag("performNetworkRequest").log("Request was NOT successful; invoking onFailure() or handling error")
        // The failure handler built at the top receives the caught error.
        onFailure?.invoke(failure) ?: ErrorHandler.handleError(this, failure, null)
    }

    Logger.tag("performNetworkRequest").log("Done with performNetworkRequest()")
    Logger.tag("performNetworkRequest").log("----------")
}
