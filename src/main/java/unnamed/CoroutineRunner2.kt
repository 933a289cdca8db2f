/*
 * Loads all doses from the holder's service database for its key and refresh flag, and returns
 * them after the call inside coroutineScope completes.
 */
package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

import kotlinx.coroutines.coroutineScope

class CoroutineRunner2(private val holder: RefreshCoroutine) {
    suspend fun invoke(): Any? {
        val dataHolder = holder.service.database
        // Fails with ClassCastException unless dataHolder is a PenDatabaseSqlLiteImpl.
        val repository = dataHolder as PenDatabaseSqlLiteImpl
        return coroutineScope {
            // This throws NullPointerException when holder.key is null.
            repository.getAllDoses(holder.key!!, holder.refresh)
        }
    }
}
