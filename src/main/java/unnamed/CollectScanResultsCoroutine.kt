package unnamed

import java.util.ArrayList
import kotlinx.coroutines.coroutineScope

class CollectScanResultsCoroutine(
    private val repository: AppDatabase,
    private val callback: Function1<ArrayList<*>, Unit>
) {

    suspend fun run() {
        // getAllDevices must return an ArrayList. The callback runs once, after the call completes.
        coroutineScope {
            repository.database.getAllDevices()
        }.let { result ->
            callback(result as ArrayList<*>)
        }
    }
}
