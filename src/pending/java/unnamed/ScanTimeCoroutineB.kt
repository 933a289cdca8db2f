package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanTimeB(appDataStore: AppDataStore, id: String) : Any? {
    // Runs DeviceSyncByIdCoroutine on the IO dispatcher, returning its result unchanged.
    return withContext(Dispatchers.IO) { DeviceSyncByIdCoroutine(appDataStore, id) }
}
