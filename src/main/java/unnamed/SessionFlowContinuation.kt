package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

class SessionFlowContinuation(private val owner: AppDatabase) {

    suspend fun run(): Any? {
        // The cast throws ClassCastException unless the database is a PenDatabaseSqlLiteImpl.
        return (owner.database as PenDatabaseSqlLiteImpl).getAllDevices()
    }
}
