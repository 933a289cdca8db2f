/*
 * Immutable value passed from the note screen's mappers to the code that performs the action. The
 * boxed Integers let action and result code be null, and the note is kept as given.
 */
package unnamed;

import com.torvodor.app.database.NoteEntity;

/**
 * What a button of the note screen asks for: action (null nothing, 0 close, 100 confirm delete,
 * 101 save the edit, 102 save a new note), the note it concerns and the result code handed back
 * to the caller (null for none).
 */
public final class NoteResult {
    public final Integer action;
    public final NoteEntity note;
    public final Integer resultCode;

    public NoteResult(Integer action, NoteEntity note, Integer resultCode) {
        this.action = action;
        this.note = note;
        this.resultCode = resultCode;
    }
}
