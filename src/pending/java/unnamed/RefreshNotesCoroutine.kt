package unnamed

/**
 * Throws ClassCastException if dataHolder is not a PenRepository; otherwise returns whatever
 * loadPens returns.
 */
suspend fun refreshNotes(owner: RefreshOwner): Any? {
    val stateDataHolder = owner.state.dataHolder as PenRepository
    return stateDataHolder.loadPens()
}
