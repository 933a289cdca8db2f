package unnamed

import kotlinx.coroutines.coroutineScope

class SyncRepositoryCoroutine(private val owner: IoLoadCoroutine2) {
    suspend operator fun invoke(): Any? {
        // Throws ClassCastException when the repository's dataHolder is not a PenRepository.
        val repo = owner.repository.dataHolder as PenRepository
        return coroutineScope {
            ReadPenDataContinuation(repo, owner.key).invoke()
        }
    }
}
