/*
 * Loads a dose log by id on the IO dispatcher between request and response logs; isManualOrScanned
 * reaches the query but not the log, and a null result is logged as well.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import com.torvodor.app.database.pas.loadDoseLogByDoseId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PenDatabaseSqlLiteImpl.doseLogById(id: Long, isManualOrScanned: Int): PenDose? {
    PenRepository.logGetRequest("getDoseLogById()", "{id=$id}")

    return withContext(Dispatchers.IO) {
        this@doseLogById.loadDoseLogByDoseId(id, isManualOrScanned)
    }.also { result ->
        PenRepository.logGetResponse("getDoseLogById()", "{echoPenDose=$result}")
    }
}
