/*
 * Loads all stored devices on the IO dispatcher and returns that list, which may be null.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppDatabase.ioBackgroundCoroutine2():
    List<PenData>? = withContext(Dispatchers.IO) { fetchAllDevices() }
