package unnamed

import java.util.ArrayList
import kotlinx.coroutines.coroutineScope

class CollectScanResultsCoroutine(
    private val repository: AppDatabase,
    private val callback: Function1<ArrayList<*>, Unit>
) {

    suspend fun run() {
        // getPens must return an ArrayList. The callback runs once, after the call completes.
        coroutineScope {
            repository.penDao().getPens()
        }.let { result ->
            callback(result as ArrayList<*>)
        }
    }
}
