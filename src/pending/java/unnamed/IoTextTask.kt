package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the block on the IO dispatcher, and the caller resumes in its own context afterwards.
 */
@Suppress("UNCHECKED_CAST")
suspend fun ioText(presenter: AppDatabase, text: String): Any? {
    // HolderLoadCoroutine is a compiled suspend lambda, so it is handed over as the block itself.
    return withContext(
        Dispatchers.IO,
        HolderLoadCoroutine(presenter, text, null) as (suspend CoroutineScope.() -> Any?)
    )
}
