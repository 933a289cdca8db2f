/*
 * RxJava Function whose kind, fixed at construction, selects one of ten mappings that read or act
 * on the note screen. They format carbs, pick the discard action, wrap actions and notes into
 * NoteResult and save a new note. Others turn validation results into error texts, build the note
 * and choose the unit symbol. Kinds 2, 3 and 8 form a chain from a button action, through a
 * NoteResult, to the Observable that carries it out.
 */
package unnamed;

import android.app.Activity;

import com.jaldalin.app.cn.R;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.jobs.DataUploadJob;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The mappers of the note screen that need the screen itself; kind picks the mapping. Error texts
 * are "_no_error_" for a valid input, as NotesEntryConsumer expects.
 */
public final class NoteEntryFunctions implements Function {
    public final NotesEntryActivity activity;
    public final int kind;

    public NoteEntryFunctions(NotesEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        NotesEntryActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // The edited note's carbs as typed in the carb unit; a new note starts empty.
                NoteEntity note = activity.note;
                if (note == null || note.foodCarbs == null) {
                    return "";
                }
                return ViewBindings.formatCarbs((CarbohydrateUnit) obj, note.foodCarbs);
            }
            case 1:
                // Discard deletes an edited note (after confirming) and closes anything else.
                return activity.note != null && !activity.penDoseNote ? 100 : 0;
            case 2: {
                Integer action = (Integer) obj;
                // Only action 0 gets RESULT_CANCELED; for example action 100 yields
                // NoteResult(100, note, null), which hands back no result code.
                return new NoteResult(action, activity.note, action == 0 ? Activity.RESULT_CANCELED : null);
            }
            case 3: {
                NoteResult result = (NoteResult) obj;
                // A null action, or any action other than 102, goes to MultiTask kind 14 instead.
                if (result.action != null && result.action == 102) {
                    // A new note is stored off the main thread; the screen closes once the caller
                    // has its result.
                    return Observable.fromCallable(() -> {
                        NoteDataStore store = (NoteDataStore) activity.agreementChecker;
                        store.notesDao.create(result.note);
                        DataUploadJob.scheduleUpload(store.context);
                        return result;
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doAfterNext(done -> activity.finish());
                }
                return Observable.create(new MultiTask(14, activity, result));
            }
            case 4:
                // Kind 4 resolves a PatternRule's error resource into its text.
                return activity.getString(((PatternRule) obj).errorRes);
            case 5:
            case 6:
                // Kinds 5 and 6 map a validity flag: true gives the no-error marker, and false
                // gives the invalid-dose text.
                return (Boolean) obj ? "_no_error_" : activity.getString(R.string.noteDoseInvalid);
            case 7:
                return activity.buildNote();
            case 8:
                // An edit goes back with 101, as the logbook expects; a new note with RESULT_OK.
                return activity.editMode
                        ? new NoteResult(101, (NoteEntity) obj, 101)
                        : new NoteResult(102, (NoteEntity) obj, Activity.RESULT_OK);
            case 9:
                // Any unit other than GRAMS, null included, shows the servings symbol.
                return activity.getString(obj == CarbohydrateUnit.GRAMS ? R.string.gramsSymbol : R.string.servingsSymbol);
            default:
                // An unknown kind fails only when apply first runs, not at construction.
                throw new IllegalArgumentException("No note function of kind " + kind);
        }
    }
}
