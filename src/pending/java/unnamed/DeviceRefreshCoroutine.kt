package unnamed

/**
 * Returns whatever loadPens returns, with no scope or dispatcher change of its own.
 */
suspend fun deviceRefresh(request: ScanHistoryCoroutine) =
    request.repository.penRepository.loadPens()
