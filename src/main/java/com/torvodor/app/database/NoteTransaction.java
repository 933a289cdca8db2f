/*
 * Carries the store and both notes as final fields. call does all the writes and returns null, as
 * Callable<Void> requires. Any exception a DAO throws passes out of call unchanged, because
 * nothing here catches it.
 */
package com.torvodor.app.database;

import java.util.concurrent.Callable;

/**
 * Replaces a note inside one database transaction: the old note is recorded as deleted (so the
 * deletion is uploaded) and removed, and the edited note, when there is one, is stored in its place.
 */
public final class NoteTransaction implements Callable<Void> {
    public final NoteDataStore store;
    public final NoteEntity oldNote;
    public final NoteEntity newNote;

    public NoteTransaction(NoteDataStore store, NoteEntity oldNote, NoteEntity newNote) {
        this.store = store;
        this.oldNote = oldNote;
        this.newNote = newNote;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Void call() throws Exception {
        // With a null oldNote this is a plain insert, and with a null newNote a plain delete. When
        // both are null, call writes nothing.
        if (oldNote != null) {
            store.deletedNotesDao.create(new DeletedNoteEntity(oldNote));
            store.notesDao.delete(oldNote);
        }
        if (newNote != null) {
            store.notesDao.create(newNote);
        }
        return null;
    }
}
