/*
 * Loads the device entities, maps each one to PenData, and logs both the call and its result.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenData
import kotlinx.coroutines.coroutineScope

suspend fun PenRepository.getAllDevices(): List<PenData>? {
    PenRepository.logGetRequest("getAllDevices()", null)
    val entities = coroutineScope { getAllDeviceEntities() }
    // A null entity list stays null here; it does not become an empty list.
    val penData = entities?.map{ it.toPenData() }?.let { ArrayList(it) }
    PenRepository.logGetResponse("getAllDevices()", "{penData=$penData}")
    return penData
}
