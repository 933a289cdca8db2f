/*
 * Runs the SQLite pen repository's new-doses insulin update for one request id and its data inside
 * a child coroutine scope, returning the update's Boolean result. params.database must be that
 * SQLite implementation, or the cast throws.
 */
package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import com.torvodor.app.database.pas.updateNewDosesInsulin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class RunInScopeCoroutine(private val params: AppDatabase, private val requestId: String, private val requestData: String) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val repository = params.database as PenDatabaseSqlLiteImpl
        return coroutineScope { repository.updateNewDosesInsulin(requestId, requestData) }
    }
}
