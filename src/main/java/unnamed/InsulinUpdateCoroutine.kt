package unnamed

import com.torvodor.app.database.pas.writeDeviceInsulin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [writeDeviceInsulin] for a pen on the IO dispatcher and logs the request and its result.
 */
class InsulinUpdateCoroutine(private val repository: PenDoseRepository, private val serial: String, private val newInsulinBrand: String, private val newInsulinType: String) {

    suspend fun invokeSuspend(): Boolean {
        // The request is logged before switching to IO. If the task throws, no response is logged.
        repository.logUpdateRequest("updateDeviceInsulin()", "{serial=$serial, newInsulinBrand=$newInsulinBrand, newInsulinType=$newInsulinType}")
        // The result is logged after withContext returns to the caller's context.
        return withContext(Dispatchers.IO) {
            repository.writeDeviceInsulin(serial, newInsulinBrand, newInsulinType)
        }.also { result ->
            repository.logUpdateResponse("updateDeviceInsulin()", "{result=$result}")
        }
    }
}
