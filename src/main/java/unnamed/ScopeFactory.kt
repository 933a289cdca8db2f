/*
 * Creates coroutine scopes. The four named variants each give a fresh IO scope with its own
 * supervisor job, and the other two give main-thread scopes.
 */
package unnamed

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus

/** Named coroutine scopes for work off the main thread, and the main-thread scope. */
object ScopeFactory {
    /**
     * SupervisorJob keeps one child's failure from cancelling its siblings or the scope; each call
     * returns a new, independent scope.
     */
    @JvmStatic
    fun createScope(name: String): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName(name))

    @JvmStatic
    fun create(name: String): CoroutineScope = createScope(name)

    @JvmStatic
    fun namedScope(name: String): CoroutineScope = createScope(name)

    @JvmStatic
    fun createIoScope(name: String): CoroutineScope = createScope(name)

    @JvmStatic
    fun mainScope(): CoroutineScope = MainScope()

    /**
     * The same main scope, with the name added to its context.
     */
    @JvmStatic
    fun createMainScope(name: String): CoroutineScope = MainScope() + CoroutineName(name)

    /** Cancels the scope, when there is one, with the reason as the cancellation message. */
    @JvmStatic
    fun cancelScope(scope: CoroutineScope?, reason: String) {
        if (scope != null) {
            scope.cancel(reason)
        }
    }
}
