/*
 * Fetches getNetworkStatus on the IO dispatcher, suspending the caller until done.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.runContextIoTask() =
    withContext(Dispatchers.IO) { getNetworkStatus() }
