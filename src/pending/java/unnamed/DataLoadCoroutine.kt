package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads data from [db] for the two given keys on [Dispatchers.IO]
 * and returns the result.
 */
suspend fun loadData(
    db: AppDatabase,
    first: String,
    second: String
): Any? = withContext(Dispatchers.IO) {
    // Suspends until the work on the IO dispatcher has finished.
    db.sensorStartCoroutine(first, second)
}
