package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

import kotlinx.coroutines.coroutineScope

suspend fun HolderLoadCoroutine(presenter: AppDatabase, request: String): Any? {
    // The cast throws if the presenter's database is not a PenDatabaseSqlLiteImpl.
    val result = presenter.database as PenDatabaseSqlLiteImpl
    val pen = coroutineScope {
        result.getDevice(request)
    }
    return pen
}
