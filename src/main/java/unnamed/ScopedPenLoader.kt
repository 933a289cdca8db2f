package unnamed

import kotlinx.coroutines.coroutineScope

@Suppress("UNCHECKED_CAST")
suspend fun AppDatabase.loadScoped(command: String, argument: String, extra: String): Any? {
    // Throws ClassCastException when database is not a PenDoseRepository, before any work in the
    // scope starts.
    val repository = (database as PenDoseRepository)
    return coroutineScope {
        InsulinUpdateCoroutine(repository, command, argument, extra).invokeSuspend()
    }
}
