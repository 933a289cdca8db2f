/*
 * Runs the container's process call on the IO dispatcher and suspends until it returns.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runOnIoDispatcher(
    panmapContainer: Container,
) {
    withContext(Dispatchers.IO) {
        panmapContainer.process()
    }
}
