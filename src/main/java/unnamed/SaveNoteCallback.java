/*
 * A dialog button callback that runs the note-saving chain of the notes entry screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.functions.Function2;

/**
 * "Save" of the note screen's leave dialog (kind 0): the note built when back was pressed goes
 * the way of the done button.
 */
public final class SaveNoteCallback implements Function2<DialogInterface, Integer, Object> {
    public final NotesEntryActivity activity;
    public final NoteEntity note;
    public final int kind;

    public SaveNoteCallback(NotesEntryActivity activity, NoteEntity note, int kind) {
        this.activity = activity;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public final Object invoke(DialogInterface dialog, Integer which) {
        // The note passes through map step 8 and then flatMap step 3 of NoteEntryFunctions, and
        // consumers 4 and 5 take the result and the error. The subscription is kept in the
        // activity's disposables.
        activity.disposables.add(Observable.just(note).map(new NoteEntryFunctions(activity, 8)).flatMap(new NoteEntryFunctions(activity, 3))
                .subscribe(new NotesEntryConsumer(activity, 4), new NotesEntryConsumer(activity, 5)));
        return null;
    }
}
