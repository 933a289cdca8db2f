/*
 * Looking up a note at the chosen reading ends in one of two calls here, and both feed
 * updateNoteDisplay. Only a found note is also stored as the screen-wide current note and handed
 * to the chart.
 */
package unnamed

import com.torvodor.app.database.NoteEntity
import com.torvodor.app.ui.logbook.LogbookDetailActivity

/**
 * The note found at the selected reading becomes the screen's current note, in the chart as well,
 * and is shown with its edit button.
 */
fun showNote(note: NoteEntity, activity: LogbookDetailActivity) {
    LogbookDetailActivity.currentNote = note
    // chartFragment may be null; then only the shared note and the display change.
    activity.chartFragment?.note = note
    activity.updateNoteDisplay(note)
}

/** No note at the selected reading: the note text is cleared and the button adds a note. */
fun showNoteNotFound(activity: LogbookDetailActivity) {
    activity.updateNoteDisplay(null)
}
