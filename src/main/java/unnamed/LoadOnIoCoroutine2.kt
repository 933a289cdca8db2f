/*
 * Runs the repository fetch on the IO dispatcher and returns its result.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoadOnIoCoroutine2(repository: AppDatabase): Any? {
    return withContext(Dispatchers.IO) {
        FetchDataCoroutine(repository).fetch()
    }
}
