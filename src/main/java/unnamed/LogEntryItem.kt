/*
 * Wraps one BaseNote for the logbook list and exposes it under three names. The view type, time
 * and NoteType all depend on whether the note is a NoteTimestamp.
 */
package unnamed

import com.torvodor.app.ui.logbook.LogbookEntry
import org.joda.time.DateTime

/** One row of the logbook timeline: a note entry (view type 1) or a time-zone change marker (view type 0). */
class LogEntryItem(@JvmField val note: BaseNote) {
    @JvmField
    val entry: BaseNote = note

    @JvmField
    val data: BaseNote = note

    /**
     * Fixed at construction, because note never changes.
     */
    @JvmField
    val viewType: Int = if (note is NoteTimestamp) 0 else 1

    /** The time the row stands at in the timeline. */
    val time: DateTime?
        get() = note.timestamp

    /** The row's kind: a note, or a time-zone change marker. */
    val type: LogbookEntry.NoteType
        get() = if (note is NoteTimestamp) LogbookEntry.NoteType.TIME_ZONE_CHANGE else LogbookEntry.NoteType.NOTE
}
