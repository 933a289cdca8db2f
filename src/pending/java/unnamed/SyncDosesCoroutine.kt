/*
 * Saves the doses from one pen scan: it orders them, records the pen's last scan time, then
 * inserts them on the IO dispatcher between a request log entry and a response log entry, and
 * returns the insert result.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class SyncDosesCoroutine(private val repository: PenDatabaseSqlLiteImpl, private val results: PenScanResults) {
    suspend fun run(): Any {
        val serial = results.penData.serialNumber
        // Missing doses become an empty list that is still inserted; sorting a present list
        // reorders results.doses itself.
        val doses = results.doses ?: ArrayList()
        if (doses.size > 1) {
            doses.sortWith(ItemComparator(29))
        }
        val penSerial = results.penData.serialNumber
        coroutineScope {
            repository.setLastScanTime(penSerial)
        }
        repository.logInsertRequest("syncDoses()", "{serial=$serial, doses=$doses}")
        val result = withContext(Dispatchers.IO) {
            repository.insertDoses(serial, doses)
        }
        repository.logInsertResponse("syncDoses()", "{boolean=$result}")
        return result
    }
}
