/*
 * A Kotlin suspend lambda of two parameters. invoke makes a fresh copy bound to the given
 * continuation through create and runs invokeSuspend on it. invokeSuspend has no suspension
 * points, so one call loads all pens, updates and saves the matching one, and flags the upload
 * record. It returns a boxed Boolean: true after the saves, false when the serial, the colour or
 * the loaded list is null.
 */
package unnamed;

import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.UploadDataSentEntity;
import com.torvodor.app.database.pas.PenEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Sets the colour of the pen with the given serial and flags the data for upload.
 */
public final class PenUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final String penSerial;
    public final String colorName;
    public final PenRepository repository;

    public PenUpdateCoroutine(final PenRepository repository, final String penSerial, final String colorName, final Continuation continuation)
    {
        // The 2 is the lambda's arity, matching Function2.
        super(2, continuation);

        this.penSerial = penSerial;
        this.colorName = colorName;
        this.repository = repository;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation)
    {
        final String colorName = this.colorName;
        // create ignores obj and copies the three fields, so each invocation runs on its own
        // instance.
        return new PenUpdateCoroutine(this.repository, this.penSerial, colorName, continuation);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2)
    {
        return ((PenUpdateCoroutine) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result)
    {
        try
        {
            // Throws at once if the value resumed into this lambda is a failed Result.
            ResultKt.throwOnFailure(result);
            boolean isValid;

            if (this.penSerial != null)
            {
                if (this.colorName != null)
                {
                    final PenRepository repository = this.repository;
                    final List<PenEntity> penEntityList = repository.penEntityDao.queryForAll();

                    if (penEntityList != null)
                    {
                        // findPenBySerial searches the list just loaded. The entity it returns is
                        // changed in place and saved back through createOrUpdate.
                        final PenEntity penEntity = PenRepository.findPenBySerial(repository, penEntityList, this.penSerial);
                        penEntity.setPenColor(this.colorName);
                        // updateCrc runs after the colour is set and before the save, so whatever
                        // it computes sees the new colour.
                        penEntity.updateCrc();
                        repository.penEntityDao.createOrUpdate(penEntity);
                        final NoteDataStore database = repository.database;
                        // The upload record from the database gets forceUpload set and is saved
                        // through its own DAO, after the pen itself is saved.
                        final UploadDataSentEntity uploadEntity = database.getUploadDataSent();
                        uploadEntity.forceUpload = true;
                        database.uploadDataSentDao.createOrUpdate(uploadEntity);
                        // The event is logged only once both saves have returned without throwing.
                        PenRepository.logPenEvent(repository, "pen_updated", penEntity.toPenData(), "pen_color", 0, 0, 24);
                        isValid = true;
                        return isValid;
                    }
                }
            }

            // Reached when the serial or the colour is null, in which case nothing is read, or
            // when the DAO returns a null list.
            isValid = false;
            return isValid;
        }
        catch (final Throwable thrownException)
        {
            // Any Throwable leaves as itself, not wrapped, because sneakyThrow's cast is erased at
            // runtime. The throw around the call is never reached, since sneakyThrow always
            // throws.
            throw sneakyThrow(thrownException);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
