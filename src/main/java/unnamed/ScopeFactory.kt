package unnamed

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob

/** Named coroutine scopes for work off the main thread, and the main-thread scope. */
object ScopeFactory {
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
}
