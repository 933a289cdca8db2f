package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanTimeA(appDataStore: AppDataStore, id: String) : Any? {
    // Runs DeviceSyncCoroutine on the IO dispatcher, returning its result unchanged.
    return withContext(Dispatchers.IO) { DeviceSyncCoroutine(appDataStore, id) }
}
