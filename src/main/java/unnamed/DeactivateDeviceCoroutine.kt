/*
 * Logs the deactivateDevice request, runs DeactivateDeviceBlock on the IO dispatcher for the
 * serial, then logs the Boolean result and returns it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeactivateDeviceCoroutine(private val device: PenRepository, private val serial: String) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        device.logGetRequest("deactivateDevice()", "{serial=$serial}")
        val result: Boolean = withContext(Dispatchers.IO, DeactivateDeviceBlock(device, serial))
        device.logGetResponse("deactivateDevice()", "{boolean=$result}")
        return result
    }
}
