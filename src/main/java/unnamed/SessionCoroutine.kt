/*
 * Casts the request's database to PenDatabaseSqlLiteImpl and runs InsulinUpdateCoroutine for the
 * serial, insulin and options. It returns that coroutine's result.
 */
package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class SessionCoroutine(private val request: AppDatabase, private val serial: String, private val insulin: String, private val options: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Throws ClassCastException if the database is not a PenDatabaseSqlLiteImpl.
        val repository = request.database as PenDatabaseSqlLiteImpl
        // coroutineScope suspends until the work and any children it starts have finished.
        return coroutineScope { InsulinUpdateCoroutine(repository, serial, insulin, options).invokeSuspend() }
    }
}
