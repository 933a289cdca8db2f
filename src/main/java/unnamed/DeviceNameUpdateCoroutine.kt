/*
 * Wraps the repository's device-name update in a suspend call: the request is logged, the update
 * runs on the IO dispatcher, the response is logged, and the Boolean result goes back to the
 * caller.
 */
package unnamed

import com.torvodor.app.database.pas.updateDeviceName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deviceNameUpdateCoroutine(
    repository: PenDoseRepository,
    serial: String,
    newName: String
): Boolean {

    repository.logUpdateRequest("updateDeviceName()", "{serial=$serial, newName=$newName}")

    val result = withContext(Dispatchers.IO) {
        repository.updateDeviceName(
            serial,
            newName
        )
    }

    repository.logUpdateResponse(
        "updateDeviceName()",
        "{result=$result}"
    )

    return result
}
