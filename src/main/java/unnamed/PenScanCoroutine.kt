/*
 * Inserts the scan results as a pen device inside a coroutineScope. The owner's database must be a
 * PenDatabaseSqlLiteImpl, or the cast throws.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.coroutineScope

suspend fun scanPen(owner: AppDatabase, results: PenScanResults) = Unit
    .let { owner
        .let { coroutineScope { (it.database as PenDatabaseSqlLiteImpl).insertPenDevice(results) } }
    }
