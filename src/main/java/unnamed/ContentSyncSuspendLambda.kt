package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

class ContentSyncSuspendLambda(
  private val owner: AppDatabase
) {
  suspend fun load(): ArrayList<PenData>? {
    // Throws ClassCastException when the database is not a PenDatabaseSqlLiteImpl.
    return (owner.database as PenDatabaseSqlLiteImpl).getAllDevices()
  }
}
