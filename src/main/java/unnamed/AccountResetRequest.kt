/*
 * Runs the account reset in two steps: the server sign-out on the IO dispatcher, then the local
 * clean-up on the main thread.
 */
package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkServiceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The agreement sheet's account reset: signs the user out on the account server (with the token
 * just saved as the previous one), then runs [onComplete], the local sign-out clean-up, on the
 * main thread. A failed request is logged and the clean-up still runs.
 */
suspend fun requestAccountReset(networkService: Any?, app: App, onComplete: () -> Unit) {
    try {
        // blockingFirst holds the IO thread until the first emission. An error from the stream is
        // rethrown here and caught below.
        withContext(Dispatchers.IO) { (networkService as NetworkServiceImpl).signOut().blockingFirst() }
    } catch (e: Exception) {
        // Only Exception is caught; other Throwables skip the clean-up and propagate to the
        // caller.
        Logger2.error(e, "Account reset request failed")
    }
    // Reached after both success and a logged failure.
    withContext(Dispatchers.Main) { onComplete() }
}
