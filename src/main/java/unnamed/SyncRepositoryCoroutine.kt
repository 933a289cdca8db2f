/*
 * Looks up one device by key in the pen database. It is typed as a suspend function of a
 * CoroutineScope, so it fits wherever such a block is expected, and the lookup runs in a child
 * scope.
 */
package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class SyncRepositoryCoroutine(private val repository: AppDatabase, private val key: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Throws ClassCastException when the repository's database is not a PenDatabaseSqlLiteImpl.
        val repo = repository.database as PenDatabaseSqlLiteImpl
        return coroutineScope {
            repo.getDevice(key)
        }
    }
}
