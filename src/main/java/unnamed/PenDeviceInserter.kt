/*
 * Inserts pen scan results into the pen database on the IO dispatcher, logging the request before
 * and the response after, while the caller suspends.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PenDatabaseSqlLiteImpl.insertPenDevice(
    penScanResults: PenScanResults
) {
    logInsertRequest(
        caller = "insertDevice()",
        desc = "{penScanResults=$penScanResults}"
    )

    // An exception from the insert propagates and skips the response log.
    val result: Unit = withContext(Dispatchers.IO) { insertPenScanResults(penScanResults) }

    logInsertResponse(caller = "insertDevice()", desc = "{Unit=$result")
}
