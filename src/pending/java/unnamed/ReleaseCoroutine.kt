/*
 * Runs ReleaseBlock on the IO dispatcher, giving it this instance so it can read service and key.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReleaseCoroutine(val service: AppDatabase, val key: String?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = withContext(Dispatchers.IO, ReleaseBlock(this))
}
