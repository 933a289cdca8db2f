package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class SaveSettingsCoroutine(private val state: IoLoadCoroutine) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // This cast throws ClassCastException if the source's repository is not a PenRepository.
        val repository = state.source.repository as PenRepository
        return coroutineScope(PenRepositoryQueryCoroutine(repository, state.label, state.cancelable))
    }
}
