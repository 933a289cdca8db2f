package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanController(fragment: NotesFragment): Any? {
    // Runs ScanControllerTask on the IO dispatcher, returning its result unchanged.
    return withContext(Dispatchers.IO) { ScanControllerTask(fragment) }
}
