/*
 * Stamps the last scan time for a pen serial on the IO dispatcher, then reads it back, so the
 * returned time is the one just written; logs before and after.
 */
package unnamed

import com.torvodor.app.database.pas.loadLastScanTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun lastScanTime(logger: PenDoseRepository, serial: String): Long {
    PenDoseRepository.logInsertRequest(logger, "setLastScanTime()", "{serial=" + serial + "}")
    val time = withContext(Dispatchers.IO) { logger.setLastScanTime(serial); logger.loadLastScanTime(serial) }
    PenDoseRepository.logInsertResponse(logger, "setLastScanTime()", "{time:" + time + "}")
    return time
}
