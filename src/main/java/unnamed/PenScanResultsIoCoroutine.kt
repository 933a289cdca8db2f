/*
 * Inserts pen scan results through the SQLite pen database on the IO dispatcher and returns the
 * insert's result to the caller.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun penScanResultsIoCoroutine(repository: AppDatabase, results: PenScanResults) =
    withContext(Dispatchers.IO) {
        (repository.database as PenDatabaseSqlLiteImpl).insertPenScanResults(results)
    }
