/*
 * Runs PenScanCoroutine2 on the IO dispatcher until it finishes.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun IoDispatchCoroutine2(binding: Container?) {
    withContext(Dispatchers.IO) {
        PenScanCoroutine2(binding)
    }
}
