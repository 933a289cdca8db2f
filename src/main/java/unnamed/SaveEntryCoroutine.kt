/*
 * Runs RunInScopeCoroutine for the key and value on the IO dispatcher and returns its Boolean.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveEntryCoroutine(param: AppDatabase, key: String, value: String): Boolean {
    return withContext(Dispatchers.IO, RunInScopeCoroutine(param, key, value))
}
