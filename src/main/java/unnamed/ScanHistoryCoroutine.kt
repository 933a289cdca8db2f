package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanHistory(appDataStore: AppDatabase) : Any? {
    // Runs deviceRefresh on the IO dispatcher, returning its result unchanged.
    return withContext(Dispatchers.IO) { deviceRefresh(appDataStore) }
}
