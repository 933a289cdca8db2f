/*
 * Coroutine body that finds a pen by serial number. invoke uses create to make a fresh copy bound
 * to the given continuation, then runs invokeSuspend. That method queries penEntityDao for rows
 * whose serial column equals the string and passes the list to PenRepository.findPenBySerial,
 * returning its result.
 */
package unnamed;

import com.j256.ormlite.stmt.SelectArg;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SerialLookupSuspend extends SuspendLambda implements Function2 {
    public final PenRepository repository;
    public final String serial;

    public SerialLookupSuspend(final PenRepository penRepository, final String serial, final Continuation continuation) {
        super(2, continuation);
        this.repository = penRepository;
        this.serial = serial;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Copies repository and serial into the new instance, so each invocation runs with its own
        // continuation.
        return new SerialLookupSuspend(this.repository, this.serial, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o1) {
        // The first argument is cast to CoroutineScope, so a non-null value of another type throws
        // ClassCastException.
        return ((SerialLookupSuspend)this.create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            j70.Y(o);
            // SelectArg binds the serial as a query parameter rather than splicing it into the SQL
            // text.
            final List query = this.repository.penEntityDao.queryForEq("serial", new SelectArg(this.serial));
            Object findPenBySerial;
            if (query != null) {
                findPenBySerial = PenRepository.findPenBySerial(this.repository, query, this.serial);
            }
            else {
                // A null query result yields null without calling findPenBySerial, while an empty
                // list still goes through it.
                findPenBySerial = null;
            }
            return findPenBySerial;
        } catch (Throwable undeclared) {
            // Checked exceptions such as SQLException from the query reach the caller undeclared.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
