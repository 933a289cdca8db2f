/*
 * Runs a SyncRepositoryCoroutine for the repository and key on the IO dispatcher and returns its
 * result.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadOnIo(repository: AppDatabase, key: String) = Unit
    .let { withContext(Dispatchers.IO, block = SyncRepositoryCoroutine(repository, key)) }
