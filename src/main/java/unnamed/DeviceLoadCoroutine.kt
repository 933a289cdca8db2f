package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.coroutineScope

suspend fun AppDatabase.deviceLoad(): Any? {
    // Throws ClassCastException when database is not a PenDatabaseSqlLiteImpl.
    val pen = database as PenDatabaseSqlLiteImpl
    return coroutineScope {
        pen.deleteAllDevices()
    }
}
