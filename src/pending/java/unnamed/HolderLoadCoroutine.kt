package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun HolderLoadCoroutine(binding: IoTextTask): Any? {
    // The cast throws if the presenter's repository is not a PenRepository.
    val result = binding.presenter.repository as PenRepository
    val pen = coroutineScope {
        ReadPenDataContinuation(result, binding.request)
    }
    return pen
}
