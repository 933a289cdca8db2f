package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends until the content load finishes on the IO dispatcher and returns its result.
 */
suspend fun AppDatabase.loadOnIo() = withContext(Dispatchers.IO) {
    ContentSyncSuspendLambda(this@loadOnIo).load()
}
