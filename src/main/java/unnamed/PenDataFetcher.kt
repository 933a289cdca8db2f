/*
 * Switches to the IO dispatcher and passes the three strings unchanged to loadScoped, returning
 * its result.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppDatabase.fetchPenData(command: String, argument: String, extra: String): Any? {
    return withContext(Dispatchers.IO) {
        this@fetchPenData.loadScoped(command, argument, extra)
    }
}
