/*
 * Fetches every dose for a pen serial on the IO dispatcher. It logs the request before the fetch
 * and logs the returned doses after it, then returns whatever fetchAllDoses produced.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PenRepository.getAllDoses(serialNumber: String, includeLocalLog: Boolean) = PenRepository.logGetRequest(
    "getAllDoses()",
    "{serial=$serialNumber}"
).let {
    withContext(Dispatchers.IO) {
        fetchAllDoses(
            serialNumber,
            includeLocalLog
        )
    }
}.also { echoPenDoses ->
    PenRepository.logGetResponse("getAllDoses()", "{echoPenDoses=$echoPenDoses}")
}
