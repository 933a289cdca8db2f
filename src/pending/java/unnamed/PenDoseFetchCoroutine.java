/*
 * Coroutine body that loads every pen dose from the repository and keeps those passing two
 * filters, one built from the id of the pen matching the given serial. create makes a fresh
 * instance bound to the same repository and pen, and invoke runs it at once. Any exception is
 * logged and rethrown unchecked.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class PenDoseFetchCoroutine extends SuspendLambdaBase implements TwoArgInvoker {

    @Override
    public final Object invokeSuspend(Object it) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked before any database work starts.
        NotificationUtils2.rethrowFailure(it);
        try {
            List penEntities = this.repository.penEntityDao.queryForAll();
            Integer foundPenId = null;
            // If the pen query returns null, the id stays null and the log reads penId=null.
            if (penEntities != null) {
                int id = PenRepository.findPenBySerial(this.repository, penEntities, this.penId).getId();
                foundPenId = new Integer(id);
            }

            String message = "penId=" + foundPenId;
            Logger2.g(message);
            List allPenDoses = this.repository.penDoseEntityDao.queryForAll();
            Intrinsics.checkNotNullExpressionValue(allPenDoses, "penDoseDao\n                    .queryForAll()");
            // Doses pass PenIdFilter first, then the ConversionFunction filter; the result is a
            // new list.
            return SequenceUtils.toList(SequenceUtils.filter(SequenceUtils.filter(CollectionUtils.asSequence(allPenDoses), new PenIdFilter(1, foundPenId)), new ConversionFunction(8)));
        } catch (Exception e) {
            Logger2.c(e);
            // rethrowUnchecked never returns; the throw keyword only tells the compiler that this
            // branch ends.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new PenDoseFetchCoroutine(this.repository, this.penId, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs at once on a new instance, with Unit.INSTANCE as the resume value.
        return ((PenDoseFetchCoroutine)this.create((CoroutineScope) p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    public PenDoseFetchCoroutine(PenRepository repository, String penId, Continuation completion) {
        // Arity 2 matches the scope and continuation taken by invoke.
        super(2, completion);
        this.repository = repository;
        this.penId = penId;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final PenRepository repository;
    public final String penId;
}
