/*
 * Deactivates the device with the given serial through the pen database, inside a child coroutine
 * scope.
 */
package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.coroutineScope

suspend fun deviceSyncById(request: AppDatabase, serial: String) {
    val penRepository = request.database as PenDatabaseSqlLiteImpl
    coroutineScope {
        penRepository.deactivateDevice(serial)
    }
}
