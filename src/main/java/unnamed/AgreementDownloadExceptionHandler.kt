/*
 * Installed as the coroutine context's exception handler under the given key. An uncaught failure
 * is logged with its message and passed to the callback's onError, which for an
 * AgreementDownloadCompletion dismisses its dialog on the main thread.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Hands a failure of the agreement download coroutine to the caller's callback. */
class AgreementDownloadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val callback: SyncCompletionCallback,
    val scope: CoroutineScope
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.log("[Agreements] Download failed: " + exception.message)
        callback.onError(exception)
    }
}
