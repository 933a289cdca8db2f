/*
 * Maps logbook entry kinds to the view type numbers the list uses.
 */
package unnamed

import com.torvodor.app.ui.logbook.LogbookEntry

/** The logbook list's view type of an entry type: 0 a note row, 1 a time-zone change row. */
object LogbookViewTypes {
    @JvmStatic
    fun forType(type: LogbookEntry.NoteType): Int = when (type) {
        LogbookEntry.NoteType.NOTE -> 0
        LogbookEntry.NoteType.TIME_ZONE_CHANGE -> 1
    }
}
