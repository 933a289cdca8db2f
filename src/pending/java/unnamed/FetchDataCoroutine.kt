package unnamed

class FetchDataCoroutine(private val owner: LoadOnIoCoroutine2) {
    suspend fun fetch(): Any? {
        // Throws ClassCastException unless the data source is a PenRepository.
        return (owner.repository.dataSource as PenRepository).loadPens()
    }
}
