package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

/**
 * Returns whatever getAllDevices returns, with no scope or dispatcher change of its own.
 */
suspend fun deviceRefresh(request: AppDatabase) =
    (request.database as PenDatabaseSqlLiteImpl).getAllDevices()
