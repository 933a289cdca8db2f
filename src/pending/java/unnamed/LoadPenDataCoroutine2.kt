package unnamed

import kotlinx.coroutines.coroutineScope

class LoadPenDataCoroutine2(private val owner: IoDispatchCoroutine) {
    suspend operator fun invoke(): Any? {
        // Throws ClassCastException if dataHolder is not a PenRepository.
        val repo = owner.source.dataHolder as PenRepository
        return coroutineScope {
            DeviceNameUpdateCoroutine(
                repo,
                owner.key,
                owner.name
            ).invoke()
        }
    }
}
