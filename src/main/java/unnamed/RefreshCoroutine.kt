package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshCoroutine(val service: AppDatabase, val key: String?) : suspend (CoroutineScope) -> Any? {
    /**
     * Always true; CoroutineRunner2 gets this instance along with service and key.
     */
    val refresh = true
    override suspend fun invoke(scope: CoroutineScope): Any? = withContext(Dispatchers.IO) { CoroutineRunner2(this@RefreshCoroutine).invoke() }
}
