/*
 * A dialog callback that deletes one note through ORMLite's TransactionManager, using a
 * NoteTransaction built on the activity's note store. On success it schedules an upload job, sets
 * result 100 and finishes the activity. On an SQLException it only logs, and the screen stays
 * open.
 */
package unnamed;

import com.j256.ormlite.misc.TransactionManager;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.NoteTransaction;
import com.torvodor.app.jobs.DataUploadJob;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import java.sql.SQLException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The "delete" button of the note screen's confirmation (kind 1): removes the note in one
 * transaction, schedules the upload of the deletion and closes the screen with result 100.
 */
public final class DeleteNoteCallback implements Function2<Object, Object, Unit> {
    public final NotesEntryActivity activity;
    public final NoteEntity note;
    public final int kind;

    public DeleteNoteCallback(NotesEntryActivity activity, NoteEntity note, int kind) {
        this.activity = activity;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object dialog, Object which) {
        // The activity's agreementChecker field must hold a NoteDataStore, or this cast throws
        // ClassCastException.
        NoteDataStore store = (NoteDataStore) activity.agreementChecker;
        try {
            TransactionManager.callInTransaction(store.databaseHelper.getConnectionSource(), new NoteTransaction(store, note, null));
        } catch (SQLException e) {
            Logger2.logError(e, "Could not delete the note");
            // Returning early skips the upload, the result and finish, so a failed delete leaves
            // the screen as it was.
            return Unit.INSTANCE;
        }
        // Scheduling comes only after the transaction has returned without error, so the upload is
        // never requested for a delete that failed.
        DataUploadJob.scheduleUpload(store.context);
        activity.setResult(100);
        activity.finish();
        return Unit.INSTANCE;
    }
}
