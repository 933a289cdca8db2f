/*
 * Runs deviceLoad, which deletes all stored devices, on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppDatabase.deviceData(): Any? =
    withContext(Dispatchers.IO) {
        deviceLoad()
    }
