package unnamed

class SessionFlowContinuation(private val owner: IoTaskCoroutine) {

    suspend fun run(): Any? {
        // The cast throws ClassCastException unless the database is a PenRepository.
        return (owner.repository.database as PenRepository).loadPens()
    }
}
