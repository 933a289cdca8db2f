/*
 * Marks a deleted note, keeping the note's id in its own column next to a foreign reference to the
 * note.
 */
package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A record that a note was deleted, so that the deletion reaches the upload; id is the deleted
 * note's id.
 */
@DatabaseTable(tableName = "deletedNotes")
public class DeletedNoteEntity {
    @DatabaseField(columnName = "Id", generatedId = true)
    public int deletionId;

    @DatabaseField(columnName = "note_id")
    public int id;

    @DatabaseField(columnName = "note", foreign = true)
    public NoteEntity note;

    public DeletedNoteEntity() {
    }

    public DeletedNoteEntity(NoteEntity note) {
        this.note = note;
        // The id is copied at construction; note must not be null, and a note that was never
        // stored gives 0 here.
        this.id = note.noteId;
    }
}
