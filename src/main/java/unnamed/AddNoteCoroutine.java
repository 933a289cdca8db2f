/*
 * Decides which note editor screen to open when the user asks to add or edit a note from the
 * streaming fragment, then launches it for a result. The fragment supplies the latest glucose
 * information, the new-note-only flag from its view model, a context and the note store. Each
 * invocation gets a fresh instance via create and runs the whole body in one pass, with no
 * suspension. A plain insert dated now is the fallback. When a reading exists, it is replaced by
 * an insert or edit tied to the current or real-time reading, and an existing note is picked by an
 * exact millisecond match on that reading's timestamp.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

// Сопрограмма в StreamingInformationFragment
public final class AddNoteCoroutine extends SuspendLambdaBase implements BinaryFunction {

    /**
     * The fragment supplies every input: the glucose listener, view model, context, note store and
     * the activity launcher.
     */
    public final StreamingInformationFragment fragment;

    public AddNoteCoroutine(StreamingInformationFragment fragment, Continuation c) {
        super(2, c);

        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object o, Continuation c) {
        // Each run gets a new instance bound to the same fragment, so no state carries over
        // between runs.
        return new AddNoteCoroutine(fragment, c);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object c) {
        // The scope argument is only cast, not used; the body runs to completion within this call.
        return ((AddNoteCoroutine) this.create(((CoroutineScope) coroutineScope), (Continuation) c)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the resumed result holds a failure, before any work starts.
        NotificationUtils2.rethrowFailure(result);
        Logger2.info("Time to edit or add note");

        // A missing glucose value leaves streamingGlucose null, which later forces a plain new
        // note.
        GlucoseInformation glucoseInformation = (GlucoseInformation) this.fragment.listener.getValue();
        StreamingGlucose streamingGlucose = null;
        if (glucoseInformation != null) {
            streamingGlucose = glucoseInformation.sensorGlucose;
        }

        DateTime dateTime = DateTime.now();

        // An unset flag counts as false.
        Boolean boolean_ = (Boolean) this.fragment.getViewModel().getNewNoteOnly().getValue();
        boolean bool = false;
        if (boolean_ != null) {
            bool = boolean_.booleanValue();
        }

        // Fallback: an insert dated now, kept when no reading-specific intent replaces it.
        Intent intent = NotesEntryActivity.dateTimeInsertIntent(this.fragment.getContext(), dateTime);// Создание объекта intent
        if (bool || streamingGlucose == null) {
            Logger2.info("Displaying a new note");
        } else {
            Context context = this.fragment.getContext();
            RealTimeGlucose realTimeGlucose = streamingGlucose.realTimeGlucose;
            // Built up front because it is the fallback in several branches below.
            Intent realTimeIntent = NotesEntryActivity.realTimeGlucoseInsertIntent(context, realTimeGlucose);// Создание объекта realTimeIntent для realTimeGlucose
            if (streamingGlucose.isCurrentGlucoseMostRecent()) {
                Logger2.info("Current glucose is the newest reading to associate with a note");
                CurrentGlucose currentGlucose = streamingGlucose.currentGlucose;

                if (currentGlucose != null) {

                    Context context2 = this.fragment.getContext();
                    DateTime timestampUTC = streamingGlucose.getTimestampUTC();

                    // Stays null when the fragment has no context; if it is then chosen, nothing
                    // is launched.
                    Intent intent2 = null;
                    if (context2 != null) {
                        intent2 = new Intent(context2, NotesEntryActivity.class);
                        intent2.setAction("android.intent.action.INSERT");
                        intent2.putExtra("com.jaldalin.app.cn.extras.CURRENT_GLUCOSE", (android.os.Parcelable) currentGlucose);
                        intent2.putExtra("com.jaldalin.app.cn.extras.DATE_TIME", timestampUTC);
                    }

                    NoteEntity note = null; // ожидаемый результат
                    try {
                        AppDatabase2 appDatabase = this.fragment.settings;
                        if (appDatabase != null) {

                            // The store is asked for notes after a point five minutes before the
                            // reading, but a note matches only at the exact same millisecond: for
                            // a reading at 10:00:00.000, a note at 10:00:00.000 matches and one at
                            // 10:00:00.001 does not.
                            DateTime timeUTC = ((DateTime) currentGlucose.getTimestampUTC()).minusMinutes(5);
                            List<NoteEntity> notesReadingsAfter2 = ((NoteDataStore) appDatabase).getNotesReadingsAfter2(timeUTC, TimestampType.UTC);


                            Iterator<NoteEntity> it = notesReadingsAfter2.iterator();
                            while (it.hasNext()) {

                                NoteEntity note_ = it.next();
                                long timestampRaw = ((DateTime) currentGlucose.getTimestampUTC()).getMillis();
                                if (note_.timestampUTC == timestampRaw) {
                                    note = note_;
                                    break;
                                }
                            }
                        }
                    } catch (SQLException e2) {
                        // A failed query is logged and treated as no existing note.
                        Logger2.error(e2);
                    }
                    if (note != null) {
                        // If the edit intent cannot be built, the new-note insert for the current
                        // reading is used instead.
                        intent = NotesEntryActivity.currentGlucoseEditIntent(this.fragment.getContext(), note, currentGlucose, streamingGlucose.getTimestampUTC());
                        if (intent != null) {
                            Logger2.info("Displaying an existing note to associated with current glucose");
                        } else {
                            intent = intent2;
                        }
                    } else {
                        Logger2.info("Displaying a new note to be associated with current glucose");
                        intent = intent2;
                    }
                } else {
                    // Without a current reading, the real-time insert is used.
                    intent = realTimeIntent;
                }
            } else {
                NoteEntity existingNote = null;
                try {

                    BaseDateTime timestampUTC = streamingGlucose.getTimestampUTC();
                    // With no reading timestamp the search is skipped and a new real-time note is
                    // offered.
                    if (timestampUTC != null) {
                        AppDatabase2 db = this.fragment.settings;
                        if (db != null) {

                            // Unlike the current-glucose branch, this scans every note with no
                            // time window; the first note whose timestamp equals the reading's in
                            // milliseconds is taken.
                            List<NoteEntity> notes = ((NoteDataStore) db).getNotes();

                            Iterator<NoteEntity> it2 = notes.iterator();
                            while (it2.hasNext()) {

                                NoteEntity note = it2.next();
                                long timestampRaw = ((BaseDateTime) timestampUTC).getMillis();

                                Long timestampUTC2 = Long.valueOf(note.timestampUTC);

                                Boolean bool2 = Boolean.valueOf(timestampUTC2 == timestampRaw);
                                if (bool2.booleanValue()) {
                                    existingNote = note;
                                    break;
                                }
                            }
                        }
                    }
                } catch (SQLException e3) {
                    Logger2.error(e3);
                }
                if (existingNote != null) {
                    intent = NotesEntryActivity.realTimeGlucoseEditIntent(this.fragment.getContext(), existingNote, realTimeGlucose);
                    if (intent != null) {
                        Logger2.info("Displaying an existing note to associated with realtime glucose");
                    } else {
                        intent = realTimeIntent;
                    }
                } else {
                    Logger2.info("Displaying a new note to be associated with realtime glucose");
                    intent = realTimeIntent;
                }
            }
        }
        // Request code 102 lets the fragment recognise the editor's result when it returns.
        if (intent != null) {// Если результат не нулевой то выполняется startActivityForResult(intent, 102);
            this.fragment.startActivityForResult(intent, 102);
        }
        return Unit.INSTANCE;
    }
}
