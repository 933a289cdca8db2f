package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanTimeA(appDataStore: AppDatabase, id: String) : Any? {
    // Runs deviceSync on the IO dispatcher, returning its result unchanged.
    return withContext(Dispatchers.IO) { deviceSync(appDataStore, id) }
}
