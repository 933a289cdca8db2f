package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

class FetchDataCoroutine(private val owner: AppDatabase) {
    suspend fun fetch(): Any? {
        // Throws ClassCastException unless the database is a PenDatabaseSqlLiteImpl.
        return (owner.database as PenDatabaseSqlLiteImpl).getAllDevices()
    }
}
