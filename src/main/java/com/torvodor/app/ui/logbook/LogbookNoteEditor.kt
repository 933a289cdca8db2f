/*
 * Starts NotesEntryActivity for result from the logbook detail screen. It sends either an
 * ACTION_EDIT intent carrying the note under the extras key or a date-time insert intent.
 */
package com.torvodor.app.ui.logbook

import android.content.Intent
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.ui.notes.NotesEntryActivity
import org.joda.time.DateTime
import java.util.Date

/**
 * Opens the note editor from the logbook detail: the note shown when [edit] is set, otherwise a new
 * note at [date] (now when there is no date). The editor's answer comes back as request 102, which
 * onActivityResult handles; [mode] 0 is the only one the logbook passes.
 */
fun LogbookDetailActivity.noteResult(date: Date?, mode: Int, edit: Boolean, note: NoteEntity?) {
    // An edit request without a note falls back to a new note rather than opening an empty editor.
    val intent = if (edit && note != null) {
        Intent(this, NotesEntryActivity::class.java).setAction(Intent.ACTION_EDIT)
            .putExtra("com.jaldalin.app.cn.extras.NOTE", note)
    } else {
        NotesEntryActivity.dateTimeInsertIntent(this, if (date != null) DateTime(date) else DateTime.now())
    }
    startActivityForResult(intent, 102)
}
