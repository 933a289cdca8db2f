package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanController(fragment: StreamingInformationFragment): Any? {
    // Runs latestGlucoseFetcher on the IO dispatcher, returning its result unchanged.
    return withContext(Dispatchers.IO) { latestGlucoseFetcher(fragment) }
}
