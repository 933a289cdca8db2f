/*
 * suspendCancellableCoroutine turns the store's callback into a suspension. onPending therefore
 * runs only after the download callback has fired, whichever of its two methods was called.
 * Cancelling the job while it waits ends it without calling onPending.
 */
package unnamed

import com.torvodor.app.core.App
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The setup wizard's agreement check: downloads agreement updates, then hands the agreements that
 * still need acceptance to [onPending] on the scope's thread. A failed download is logged and the
 * agreements known locally are handed on.
 */
object BackgroundTask {
    @JvmStatic
    fun launch(scope: CoroutineScope, onPending: (Any?) -> Any?): Job = scope.launch {
        // The store must call back exactly once, because a second resume on the same continuation
        // throws IllegalStateException.
        suspendCancellableCoroutine<Unit> { continuation ->
            App.agreementStore.downloadUpdates(object : SyncCompletionCallback {
                override fun onComplete() {
                    continuation.resume(Unit)
                }

                override fun onError(throwable: Throwable) {
                    Logger2.warn("Agreement update failed: $throwable")
                    continuation.resume(Unit)
                }
            })
        }
        onPending(App.agreementStore.getPendingAgreements())
    }
}
