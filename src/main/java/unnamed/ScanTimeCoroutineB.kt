package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanTimeB(appDataStore: AppDatabase, id: String) : Any? {
    // Runs deviceSyncById on the IO dispatcher, returning its result unchanged.
    return withContext(Dispatchers.IO) { deviceSyncById(appDataStore, id) }
}
