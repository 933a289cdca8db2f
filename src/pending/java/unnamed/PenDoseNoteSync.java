package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;

import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import kotlin.coroutines.Continuation;

import org.apache.commons.lang3.time.FastDateFormat;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * Sync PenDoseEntities with NoteEntities.
 */
public final class PenDoseNoteSync extends SuspendLambdaBase implements TwoArgInvoker {
    public final PenRepository repository;

    /**
     * The arity of 2 matches the two arguments taken by invoke: the scope and the continuation.
     */
    public PenDoseNoteSync(PenRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PenDoseNoteSync(this.repository, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((PenDoseNoteSync) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

            NotificationUtils2.rethrowFailure(result);
            PenRepository repository = this.repository;
            PenRepository.logGetRequest("getAllNewDoses()", "");
            // Only doses still flagged as new are considered.
            List allNewDoses = repository.penDoseEntityDao.queryForEq("newDose", new SelectArg(true));
            // Timestamps must carry milliseconds and an offset such as "Z" or "+02:00". Other
            // timestamps fail to parse.
            FastDateFormat parser = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", (TimeZone) null, null);
            Iterator doses = allNewDoses.iterator();

            while (doses.hasNext()) {
                PenDoseEntity doseEntity = (PenDoseEntity) doses.next();
                Dao notes = repository.notesDao;
                int doseId = doseEntity.getID();
                // A note is created only when no note points at this dose, so running the sync
                // again adds no duplicates.
                if (notes.queryForEq("penDose", doseId).isEmpty()) {
                    try {
                        Date parsedDate = parser.parse(doseEntity.getTimestampUTC());
                        NoteEntity note = new NoteEntity();
                        // Epoch milliseconds, so the parsed offset is already applied.
                        note.timestampUTC = parsedDate.getTime();
                        // This is the device zone at sync time, not necessarily the zone at dose
                        // time.
                        note.timeZoneLocal = TimeZone.getDefault().getID();
                        note.penDoseEntity = doseEntity;
                        repository.notesDao.createOrUpdate(note);
                    } catch (ParseException e) {
                        if (StringUtils2.isBlank(doseEntity.getTimestampUTC())) {
                            Logger2.d(e, "doseEntity.timestampUTC is blank - empty object?");
                        } else {
                            Logger2.d(e, StringUtils3.join("error parsing doseEntity.timestampUTC=", doseEntity.getTimestampUTC()));
                        }
                    }
                }
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked DAO exceptions leave this method unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows checked exceptions (such as the DAO's SQLException) without declaring them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
