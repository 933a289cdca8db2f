/*
 * Looks up the note stored for an exact scan time, then shows either that note or a not-found
 * message on the main thread.
 */
package unnamed

import com.torvodor.app.database.NoteDataStore
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.ui.logbook.LogbookDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import java.sql.SQLException

suspend fun loadLogbookNote(activity: LogbookDetailActivity, scanDate: DateTime) {
    var note: NoteEntity? = null
    try {
        // Start and end are both scanDate, so only notes at that instant qualify; if several
        // match, the first is used.
        note = (activity.agreementChecker as NoteDataStore).getNotesBetween(scanDate, scanDate).firstOrNull() as NoteEntity?
        if (note == null) {
            withContext(Dispatchers.Main) {
                showNoteNotFound(activity)
            }
        }
    } catch (e: SQLException) {
        Logger2.error(e)
    }

    // note is still null after an SQLException, so neither view is shown in that case.
    if (note != null) withContext(Dispatchers.Main) {
        showNote(note, activity)
    }
}
