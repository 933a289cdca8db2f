package unnamed

import android.content.Context
import unnamed.Exceptions2
import kotlinx.coroutines.coroutineScope

suspend fun Context.contextScope() {
    // Wipes pen data for this context; any failure propagates to the caller.
    coroutineScope {
        Exceptions2.wipePenData(this@contextScope)
    }
}
