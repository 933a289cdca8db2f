package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs an [InsulinUpdateTask] for a pen on the IO dispatcher and logs the request and its result.
 */
class InsulinUpdateCoroutine(private val repository: PenRepository, private val serial: String, private val newInsulinBrand: String, private val newInsulinType: String) {

    suspend fun invokeSuspend(): Boolean {
        // The request is logged before switching to IO. If the task throws, no response is logged.
        PenRepository.logUpdateRequest("updateDeviceInsulin()", "{serial=$serial, newInsulinBrand=$newInsulinBrand, newInsulinType=$newInsulinType}")
        // The task's result is cast to Boolean and logged after withContext returns to the
        // caller's context.
        return (withContext(
            Dispatchers.IO,
            InsulinUpdateTask(repository, serial, newInsulinBrand, newInsulinType, null) as suspend CoroutineScope.() -> Any?
        ) as Boolean).also { result ->
            PenRepository.logUpdateResponse(repository, "updateDeviceInsulin()", "{result=$result}")
        }
    }
}
