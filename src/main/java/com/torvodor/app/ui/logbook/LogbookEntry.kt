/*
 * Wraps a note as a sortable logbook entry ordered by its timestamp, tagging NoteTimestamp notes
 * as time zone changes so they sort ahead of ordinary notes at the same instant.
 */
package com.torvodor.app.ui.logbook

import org.joda.time.DateTime

import unnamed.BaseNote
import unnamed.NoteTimestamp

class LogbookEntry<out T: BaseNote>(val note: T) : Comparable<LogbookEntry<*>> {
    enum class NoteType { NOTE, TIME_ZONE_CHANGE }

    val entryDateTime: DateTime = note.timestamp
    val noteType = if (note is NoteTimestamp) NoteType.TIME_ZONE_CHANGE else NoteType.NOTE

    /**
     * Equal times are broken by type: a time zone change returns -1 against an ordinary note, so
     * it comes first, and equal types at equal times give 0.
     */
    override fun compareTo(other: LogbookEntry<*>): Int {
        val result = entryDateTime.compareTo(other.entryDateTime)
        if (result != 0) {
            return result
        } else if (noteType != other.noteType) {
            return when {
                noteType == NoteType.TIME_ZONE_CHANGE -> -1
                other.noteType == NoteType.TIME_ZONE_CHANGE -> 1
                else -> result
            }
        }

        return result
    }

    override fun toString(): String =
            "LogbookEntry(" +
                    "note=$note, " +
                    "entryDateTime=$entryDateTime, " +
                    "noteType=$noteType" +
                    ")"

    companion object
}
