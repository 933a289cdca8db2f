package unnamed

import kotlinx.coroutines.coroutineScope

internal suspend fun DataSyncCoroutine2(owner: IoBackgroundCoroutine): Any? {
    // Throws if the service payload is not a PenRepository.
    val penRepository = owner.service.payload as PenRepository
    val transferred = coroutineScope {
        ReadPenDataContinuation(penRepository, (owner.value))
    }
    return transferred
}
