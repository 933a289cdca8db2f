package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun AppDatabase.deviceLoad(): Any? {
    // Throws ClassCastException when dataHolder is not a PenRepository.
    val pen = dataHolder as PenRepository
    return coroutineScope {
        pen.deleteAllDevices()
    }
}
