package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

/**
 * Throws ClassCastException if the database is not a PenDatabaseSqlLiteImpl; otherwise returns whatever
 * getAllDevices returns.
 */
suspend fun refreshNotes(owner: AppDatabase): Any? {
    val stateDataHolder = owner.database as PenDatabaseSqlLiteImpl
    return stateDataHolder.getAllDevices()
}
