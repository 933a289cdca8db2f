/*
 * Logs a colour-change request for a pen serial, runs the update on the IO dispatcher, and logs
 * its Boolean result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun updateDeviceColor(repository: PenRepository, serial: String, color: String): Boolean {
    val request = "{serial=$serial, newColor=$color}"
    PenRepository.logUpdateRequest("updateDeviceColor()", request)
    return withContext(
        Dispatchers.IO,
        PenUpdateCoroutine(repository, serial, color, null) as suspend CoroutineScope.() -> Boolean
    ).apply {
        // Inside apply, this is the Boolean result, which is returned unchanged after logging.
        PenRepository.logUpdateResponse(repository, "updateDeviceColor()", "{result=$this}")
    }
}
