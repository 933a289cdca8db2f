package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * Reads pen data for the request's serial; the scope waits for any child work before returning.
 */
suspend fun deviceSync(request: ScanTimeCoroutineA) {
    val penRepository: PenRepository = request.repository.penRepository
    coroutineScope {
        readPenData(penRepository, request.serial)
    }
}
