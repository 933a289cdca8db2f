package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PenRepository.insertPenDevice(
    penScanResults: PenScanResults
) {
    logInsertRequest(
        locationTag = "insertDevice()",
        input = "{penScanResults=$penScanResults}"
    )

    // The insert runs on the IO dispatcher, and its Unit result only feeds the response log.
    val result: Unit = withContext(Dispatchers.IO) { insertPenScanResults(penScanResults) }

    logInsertResponse(locationTag = "insertDevice()", resultStr = "{Unit=$result")
}
