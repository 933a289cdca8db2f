package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanHistory(appDataStore: AppDataStore) : Any? {
    // Runs DeviceRefreshCoroutine on the IO dispatcher, returning its result unchanged.
    return withContext(Dispatchers.IO) { DeviceRefreshCoroutine(appDataStore) }
}
