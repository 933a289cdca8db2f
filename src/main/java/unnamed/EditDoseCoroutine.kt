/*
 * Edits a stored pen dose on the IO dispatcher, logging the request before and the Boolean result
 * after, and returns that result to the suspended caller.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenDose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PenRepository.editExistingDose(
    penDose: PenDose,
    serialNumber: String,
    oldTimeStamp: String,
    newTimestamp: String
): Boolean
{
    PenRepository.logUpdateRequest("editExistingDose()", "{dose=$penDose}")
    val success = withContext(Dispatchers.IO) {
        editDoseOnDisk(penDose, serialNumber, oldTimeStamp, newTimestamp)
    }
    logUpdateResponse("editExistingDose()", "{result=$success}")
    return success
}
