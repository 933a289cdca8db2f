package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deviceNameUpdateCoroutine(
    repository: PenDoseRepository,
    serial: String,
    newName: String
): Boolean {

    PenDoseRepository.logCall("updateDeviceName()", "{serial=$serial, newName=$newName}")

    // The update runs on the IO dispatcher; the call and its result are logged around it.
    val result = withContext(Dispatchers.IO) {
        repository.updateDeviceName(
            serial,
            newName
        )
    }

    PenDoseRepository.logResult(
        repository,
        "updateDeviceName()",
        "{result=$result}"
    )

    return result
}
