package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.coroutineScope

internal suspend fun DataSyncCoroutine2(owner: AppDatabase, serial: String): Any? {
    // Throws if the service database is not a PenDatabaseSqlLiteImpl.
    val penRepository = owner.database as PenDatabaseSqlLiteImpl
    val transferred = coroutineScope {
        penRepository.getDevice(serial)
    }
    return transferred
}
