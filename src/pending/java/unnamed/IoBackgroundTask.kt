package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns nothing, and the block's result is discarded once it finishes on the IO dispatcher.
 */
@Suppress("UNCHECKED_CAST")
suspend fun Container.runIoBackground() {
    // IoCleanupTask is a compiled suspend lambda, so it is handed over as the block itself.
    withContext(
        Dispatchers.IO,
        IoCleanupTask(this@runIoBackground, null) as (suspend CoroutineScope.() -> Any?)
    )
}
