package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import com.torvodor.app.database.pas.loadLastScanTime

import kotlinx.coroutines.coroutineScope

suspend fun repositoryLoadCoroutine(param: AppDatabase, key: String): Any? {
    // Throws ClassCastException if the store's database is not a PenDatabaseSqlLiteImpl.
    val wrapper = param.database as PenDatabaseSqlLiteImpl
    return coroutineScope { wrapper.loadLastScanTime(key) }
}
