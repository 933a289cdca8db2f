package unnamed

import kotlinx.coroutines.coroutineScope

class CoroutineRunner2(private val holder: RefreshCoroutine) {
    suspend fun invoke(): Any? {
        val dataHolder = holder.service.dataHolder
        // Fails with ClassCastException unless dataHolder is a PenRepository.
        val repository = dataHolder as PenRepository
        return coroutineScope {
            DoseLogFetchCoroutine(repository, holder.key, holder.refresh).invoke(this)
        }
    }
}
