package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadCoroutine(val service: AppDatabase, val sessionKey: String?, val serialNumber: String?) : suspend (CoroutineScope) -> Boolean {
    /**
     * runCoroutine gets this instance, so it reads service, sessionKey and serialNumber on the IO
     * dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = withContext(Dispatchers.IO) { runCoroutine(this@UploadCoroutine)(this) as Boolean }
}
