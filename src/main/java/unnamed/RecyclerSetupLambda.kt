/*
 * Suspends until the host fragment's recycler view has its child views, waiting inside a fresh
 * coroutine scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class RecyclerSetupLambda(private val host: InsulinPenListFragment2<*>, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cont = host.getRecyclerView()
        coroutineScope { cont.waitForChildViews(host) }
    }
}
