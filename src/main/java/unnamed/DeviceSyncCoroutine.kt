/*
 * Calls getDevice for the serial on the pen database inside a child scope and returns Unit.
 */
package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.coroutineScope

suspend fun deviceSync(request: AppDatabase, serial: String) {
    val penRepository = request.database as PenDatabaseSqlLiteImpl
    coroutineScope {
        penRepository.getDevice(serial)
    }
}
