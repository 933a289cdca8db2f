package unnamed

import com.torvodor.app.database.pas.PenEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun PenRepository.getAllDeviceEntities(): ArrayList<PenEntity>? {
    PenRepository.logGetRequest("getAllDeviceEntities()", null)
    // DeviceEntityTask is a compiled suspend lambda, so it is handed over as the block itself.
    val penEntities = withContext(
        Dispatchers.IO,
        DeviceEntityTask(this, null) as (suspend CoroutineScope.() -> ArrayList<PenEntity>?)
    )
    // Logged only after the IO work returns, and a null result is written into the response text
    // rather than skipped.
    PenRepository.logGetResponse("getAllDeviceEntities()", "{penEntity=$penEntities}")
    return penEntities
}
