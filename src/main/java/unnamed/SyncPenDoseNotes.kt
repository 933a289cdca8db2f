package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

/** Gives each new pen dose its note, through the pen database's own routine on the same store. */
suspend fun syncPenDoseNotes(repository: PenRepository) =
    PenDatabaseSqlLiteImpl(repository.database, repository.analytics).createNotesForUnSetupDoses()
