package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchNewDosesForDevice(val repository: PenRepository, val deviceSerial: String) {
    suspend operator fun invoke(): Any? {
        PenRepository.logGetRequest(
            "getNewDosesForDevice()", "{serial=" + deviceSerial + "}"
        )
        // The log line runs on the caller's dispatcher, and the fetch itself runs on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            PenDoseFetchCoroutine(repository, deviceSerial, null).invokeSuspend(Unit)
        }
    }
}
