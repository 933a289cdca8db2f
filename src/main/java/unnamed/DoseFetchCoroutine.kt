/*
 * Logs a lookup request, then runs LoadNextDoseCoroutine for the given dose and pen serial on the
 * IO dispatcher and returns its result as Any?.
 */
package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.database.pas.PenEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DoseFetchCoroutine(private val penEntity: PenEntity?, private val penDoseEntity: PenDoseEntity, private val repository: PenDatabaseSqlLiteImpl) {

    suspend fun run(scope: CoroutineScope): Any? {
        val excludedDoses = listOf(1, 3, 4)
        // The serial comes from penEntity, else from the dose's own pen, and stays null when
        // neither has one.
        var serialNo = penEntity?.serialNumber ?: penDoseEntity.pen?.serialNumber

        val coroutineLoggingMessage = "{serial=$serialNo}"
        repository.logGetRequest("fetchValidDoseBefore()", coroutineLoggingMessage)

        // The lookup itself runs on the IO dispatcher
        return withContext(Dispatchers.IO) {
            LoadNextDoseCoroutine(repository, penDoseEntity, serialNo, excludedDoses, null).invokeSuspend(Unit)
        }
    }
}
