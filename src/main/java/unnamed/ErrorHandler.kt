/*
 * Routes every failed request to the default network error dialog.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import com.torvodor.app.core.AppError

/** Shows the network error dialog for a failed request; a request that failed without an error counts as an unexpected one. */
object ErrorHandler {
    @JvmStatic
    fun handleError(activity: Activity?, failure: Throwable?, onClick: ((DialogInterface, Int) -> Unit)?) {
        // A null failure becomes an unexpected-error AppError, so the dialog always receives an
        // error; activity and onClick pass through unchanged, nulls included.
        NetworkErrorDialogs.showNetworkErrorDefault(activity, failure ?: AppError(AppError.Reason.NS_UNEXPECTED), onClick)
    }
}
