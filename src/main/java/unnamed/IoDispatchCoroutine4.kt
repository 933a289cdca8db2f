/*
 * Fetches the latest glucose for this fragment on the IO dispatcher; the result may be null.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StreamingInformationFragment.loadLatestGlucose(): StreamingGlucose? {
    return withContext(Dispatchers.IO) {
        latestGlucoseFetcher(this@loadLatestGlucose)
    }
}
