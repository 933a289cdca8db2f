package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@Suppress("UNCHECKED_CAST")
suspend fun AppDatabase.loadScoped(command: String, argument: String, extra: String): Any? {
    // Throws ClassCastException when holder is not a PenRepository, before any work in the scope
    // starts.
    val repository = (holder as PenRepository)
    // InsulinUpdateCoroutine is a compiled suspend lambda, so it is handed over as the block itself.
    return coroutineScope(
        InsulinUpdateCoroutine(repository, command, argument, extra, null) as (suspend CoroutineScope.() -> Any?)
    )
}
