package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Coroutine body that hands the session key and serial number to the repository
fun runCoroutine(uploadCoroutine: UploadCoroutine): suspend CoroutineScope.() -> Any? = {
    with(uploadCoroutine) {
        with(service.repository) {
            // coroutineScope suspends until this update and any children it starts have finished.
            coroutineScope { updateColorWithSession(sessionKey, serialNumber) }
        }
    }
}
