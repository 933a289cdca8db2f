package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun repositoryLoadCoroutine(param: AppDatabase, key: String): Any? {
    // Throws ClassCastException if the store's repository is not a PenRepository.
    val wrapper = param.penStore.repository as PenRepository
    return coroutineScope(ScanBySerialCoroutine(wrapper, key))
}
