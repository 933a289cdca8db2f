package unnamed

class FetchRepositoryCoroutine(private val ioBackground: IoBackgroundCoroutine2) {
    suspend operator fun invoke(): Any? {
        // The cast fails with ClassCastException unless the owner's dataHolder is a PenRepository.
        val repo = ioBackground.owner.dataHolder as PenRepository
        return repo.loadPens()
    }
}
