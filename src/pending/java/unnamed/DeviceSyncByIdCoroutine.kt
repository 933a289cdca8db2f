package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * Deactivates the device with this serial and returns only after all child coroutines complete.
 */
suspend fun deviceSyncById(request: ScanTimeCoroutineB) {
    val penRepository: PenRepository = request.repository.penRepository
    val serial: String = request.serial
    coroutineScope {
        deactivateDevice(penRepository, serial)
    }
}
