/*
 * Reads the source, key and name held by an IoDispatchCoroutine and passes them with the pen
 * database to deviceNameUpdateCoroutine inside a child scope, returning its Boolean.
 */
package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.coroutineScope

class LoadPenDataCoroutine2(private val owner: IoDispatchCoroutine) {
    suspend operator fun invoke(): Boolean {
        // Throws ClassCastException if database is not a PenDatabaseSqlLiteImpl.
        val repo = owner.source.database as PenDatabaseSqlLiteImpl
        return coroutineScope {
            deviceNameUpdateCoroutine(
                repo,
                owner.key,
                owner.name
            )
        }
    }
}
