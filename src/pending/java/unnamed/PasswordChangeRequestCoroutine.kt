/*
 * Runs the account-data request for the change-password screen on the IO dispatcher and logs each
 * stage under one tag. A null result, as when the call throws, passes the caught error to a
 * CallbackDispatcher built with 0 and the activity. A non-null result is treated as success and
 * cast to NetworkService.UserAccountData.
 */
package unnamed

import com.torvodor.app.network.NetworkService
import com.torvodor.app.ui.account.AccountChangePasswordActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PasswordChangeRequestCoroutine(
    private val ownerActivity: AccountChangePasswordActivity
) {
    private val TAG = "performNetworkRequest"

    suspend fun invoke() {
        val activity = ownerActivity
        // The dispatcher is built before the request so that the failure branch can pass it the
        // caught Throwable.
        val token = CallbackDispatcher(0, activity)
        Logger2.tag(TAG).log("----------")
        Logger2.tag(TAG).log("About to perform a network request")
        Logger2.tag(TAG).log("\t\tLocation: " + activity.localClassName)
        Logger2.tag(TAG).log("\t\tName: Retrieve account data")
        var result1: Any? = null
        var thrown: Throwable? = null
        // Any Throwable but cancellation from the IO call is caught and kept, so the failure branch
        // can pass it on instead of it propagating.
        try {
            result1 = withContext(Dispatchers.IO) {
                (ChangePasswordFetchCoroutine(activity, null) as suspend CoroutineScope.() -> Any?)(this)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops when its job is cancelled,
            // instead of being kept as a request failure.
            throw e
        } catch (e: Throwable) {
            thrown = e
        }
        Logger2.tag(TAG).log(LogFormat.withPrefix(result1, "Network request result: "))
        Logger2.tag(TAG).log("Dismissed the progress dialog")
        // Only a Boolean true counts as succeeded; any non-Boolean result, such as account data,
        // gives false.
        val succeeded = (result1 as? Boolean) ?: false
        Logger2.tag(TAG).log(LogFormat.concat("The result as a boolean: ", succeeded))
        // Since succeeded can be true only for a non-null result, this branch runs exactly when
        // result1 is null; thrown is also null if the call returned null without throwing.
        if (result1 == null && !succeeded) {
            Logger2.tag(TAG).log("Request was NOT successful; invoking onFailure() or handling error")
            if (token != null) {
                token.invoke(thrown)
            } else {
                NetworkErrorDialogs.showNetworkErrorDefault(activity, thrown!!, null)
            }
        } else {
            Logger2.tag(TAG).log("Request was successful; invoking onSuccess()")
            // Any non-null result other than UserAccountData, including a Boolean true, throws
            // ClassCastException here.
            val unusedSuccessResult = result1 as NetworkService.UserAccountData
            Logger2.log("AccountChangePasswordActivity started with no errors")
        }
        Logger2.tag(TAG).log("Done with performNetworkRequest()")
        Logger2.tag(TAG).log("----------")
    }
}
