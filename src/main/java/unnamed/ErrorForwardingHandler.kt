/*
 * Passes an uncaught coroutine exception to an optional completion callback, then cancels the
 * scope it was given, so one failure stops that scope's remaining work.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

private class ErrorForwardingHandler(
    key: CoroutineExceptionHandler.Key,
    val callback: SyncCompletionCallback?,
    private val scope: CoroutineScope
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The callback runs before the cancel, so it receives the error before the scope's other
     * children are cancelled.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Forward exception to callback
        callback?.onError(exception)
        // Cancel coroutine scope
        scope.cancel("Closing coroutine....")
    }
}
