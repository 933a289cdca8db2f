/*
 * Binds a time-zone change note by printing the short zone name of the time before and the time
 * after, joined by an arrow.
 */
package unnamed

import org.joda.time.format.DateTimeFormat

/** The logbook's time-zone change marker: the zone before and the zone after the change. */
class TimeZoneChangeViewHolder(binding: LogbookTzchangeItemBinding) :
    LogbookViewHolder<LogbookTzchangeItemBinding, NoteTimestamp>(binding) {

    override fun bindNote(note: NoteTimestamp) {
        // The formatter has no zone of its own, so each DateTime is printed in its own zone; that
        // is how the before and after names can differ.
        val zone = DateTimeFormat.forPattern("z")
        val info = note.timeZoneInfo
        binding.timezoneText.text = zone.print(info.before) + " \u2192 " + zone.print(info.after)
    }
}
