package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.torvodor.app.core.AppError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Performs a network request, handling both success and failures.
 *
 * @param activity The activity from where the request is being made.
 * @param caller The name of the function from where the request is being made.
 * @param onFailure Override for when a failure occurs; will fallback to error if none.
 * @param request The actual request being made.
 * @param onSuccess A function that is invoked when the request is successful.
 */
suspend fun performNetworkRequest(
        activity: Activity?,
        caller: String,
        onFailure: ((Throwable?) -> Unit)?,
        request: () -> Any?,
        onSuccess: (Any?) -> Unit
) {
    // No progress dialog is shown for this request.
    val progressDialog: AlertDialog? = null

    Logger2.tag("performNetworkRequest").verbose("----------")
    Logger2.tag("performNetworkRequest").verbose("About to perform a network request")
    Logger2.tag("performNetworkRequest").verbose("\t\tLocation: ${activity?.localClassName}")
    Logger2.tag("performNetworkRequest").verbose("\t\tName: $caller")


    var result: Any? = null
    var exception: Throwable? = null

    // A CancellationException is rethrown; any other Throwable from request is caught, so the
    // steps below run after a throw too.
    try {

        // Before proceeding, coroutine suspends until the value for 'result' is retrieved from [request].
        result = withContext(Dispatchers.IO) {
            request()
        }

    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwablee: Throwable) {
        // exception stays null when request returns null without throwing, so failure handlers
        // must accept null.
        exception = throwablee
        result = null
    }

    Logger2.tag("performNetworkRequest").verbose("Network request result: $result")

    if (progressDialog != null) {
        DialogUtils.dismissDialog(progressDialog, "CoroutineUtils.performNetworkRequest()")
    }
    Logger2.tag("performNetworkRequest").verbose("Dismissed the progress dialog")

    // Only a Boolean result can be true here; null and every other type give false.
    val resultAsBoolean: Boolean = result as? Boolean ?: false
    Logger2.tag("performNetworkRequest").verbose("The result as a boolean: $resultAsBoolean)")

    // A successful request has a result that is either non-null
    // or has a boolean value of true.
    if (result == null && !resultAsBoolean) {
        Logger2.tag("performNetworkRequest").verbose("Request was NOT successful; invoking onFailure() or handling error")
        // invoke returns Unit, never null, so the default error dialog appears only when onFailure
        // is null.
        onFailure?.invoke(exception) ?: run {
            NetworkErrorDialogs.showNetworkErrorDefault(
                    activity,
                    exception ?: AppError(AppError.Reason.SYS_UNEXPECTED), // A null result without a throw is unexpected.
                    null
            )
        }
    } else { // Result was non-null or had a boolean value of true.
        Logger2.tag("performNetworkRequest").verbose("Request was successful; invoking onSuccess()")
        // A result of false is non-null, so it reaches onSuccess as well.
        onSuccess(result)
    }
    Logger2.tag("performNetworkRequest").verbose("Done with performNetworkRequest()")
    Logger2.tag("performNetworkRequest").verbose("----------")
}
