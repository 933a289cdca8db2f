/*
 * Builds a HolderLoadCoroutine from presenter and text on the IO dispatcher and returns that
 * object.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun ioText(presenter: AppDatabase, text: String): Any? {
    return withContext(Dispatchers.IO) {
        HolderLoadCoroutine(presenter, text)
    }
}
