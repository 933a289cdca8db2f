/*
 * Runs DataSyncCoroutine2 for the database and sensor serial on the IO dispatcher and returns its
 * result.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun IoBackgroundCoroutine(database: AppDatabase, sensorSerialNumber: String): Any? {
    return withContext(Dispatchers.IO) {
        DataSyncCoroutine2(database, sensorSerialNumber)
    }
}
