/*
 * Calls wipePenData on this Context inside a new coroutineScope.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.coroutineScope

suspend fun Context.contextScope() {
    coroutineScope {
        this@contextScope.wipePenData()
    }
}
