package unnamed

class ContentSyncSuspendLambda(
  private val owner: LoadOnIoCoroutine
) {
  suspend fun load(): List<PenResponse>? {
    // Throws ClassCastException when the database is not a PenRepository.
    return (owner.repository.database as PenRepository).loadPens()
  }
}
