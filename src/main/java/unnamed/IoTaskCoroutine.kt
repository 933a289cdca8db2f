package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the work on the IO dispatcher and hands back its result.
suspend fun ioTask(repository: AppDatabase) =
    withContext(Dispatchers.IO) {
        // The caller suspends, without blocking its thread, until the continuation is built.
        SessionFlowContinuation(repository)
    }
