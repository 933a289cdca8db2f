/*
 * Looks up a pen by serial on the IO dispatcher, logging the request before the lookup and the
 * result, null included, after it finishes.
 */
package unnamed

import unnamed.PenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.torvodor.app.database.pas.PenEntity

suspend fun PenRepository.deviceEntityBySerial(serial: String): PenEntity? {
    PenRepository.logGetRequest("getDeviceEntity()", "{serial=$serial}")

    return withContext(Dispatchers.IO) {
        this@deviceEntityBySerial.lookupBySerial(serial)
    }.also { result ->
        PenRepository.logGetResponse("getDeviceEntity()", "{result=$result}")
    }
}
