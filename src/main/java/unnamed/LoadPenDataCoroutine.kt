/*
 * Runs the last-scan-time load for the key on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPenDataCoroutine(param: AppDatabase, key: String): Any? {
    return withContext(Dispatchers.IO) {
        repositoryLoadCoroutine(param, key)
    }
}
