package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class SessionCoroutine(private val request: InsulinUpdateRequest) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Throws ClassCastException if penRepository is not a PenRepository.
        val repository = request.repositories.penRepository as PenRepository
        return coroutineScope(InsulinUpdateCoroutine(repository, request.serial, request.insulin, request.options))
    }
}
