/*
 * Logs a new-doses request for one device serial, then on the IO dispatcher runs a
 * PenDoseFetchCoroutine with the current continuation, returning its result or the suspension
 * marker.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FetchNewDosesForDevice(val repository: PenRepository, val deviceSerial: String) {
    suspend operator fun invoke(): Any? {
        PenRepository.logGetRequest(
            "getNewDosesForDevice()", "{serial=" + deviceSerial + "}"
        )
        return withContext(Dispatchers.IO) {
            suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                PenDoseFetchCoroutine(repository, deviceSerial, cont).invokeSuspend(Unit)
            }
        }
    }
}
