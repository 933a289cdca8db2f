package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenDose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PenRepository.doseLogById(id: Long, isManualOrScanned: Int): PenDose? {
    PenRepository.logGetRequest("getDoseLogById()", "{id=$id}")

    // Loading runs on IO; the result, null included, is logged before being returned.
    return withContext(Dispatchers.IO) {
        this@doseLogById.loadDoseEntity(id, isManualOrScanned)
    }.also { result ->
        PenRepository.logGetResponse("getDoseLogById()", "{echoPenDose=$result}")
    }
}
