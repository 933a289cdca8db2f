/*
 * A coroutine body that looks up one pen dose by dose id and pen number. create makes a fresh copy
 * with the same arguments bound to a new continuation, and invoke runs that copy's invokeSuspend
 * at once. The body has no suspension point, so it returns its result directly. Any throwable is
 * rethrown unchanged.
 */
package unnamed;

import com.torvodor.app.database.pas.PenDoseEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the pen dose stored for a dose id and pen, or null when none is stored.
 */
public final class LoadDoseEntityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PenRepository dose;

    public final long doseId;
    public final int pen;

    public LoadDoseEntityCoroutine(PenRepository doseRepository,
                                   long doseId, int pen,
                                   Continuation completion) {
        // The arity 2 matches the scope and continuation arguments of invoke.
        super(2, completion);
        dose = doseRepository;
        this.doseId = doseId;
        this.pen = pen;
    }

    @Override
    public final Continuation create(Object value,
                                     Continuation completion) {
        LoadDoseEntityCoroutine load = new LoadDoseEntityCoroutine(
            dose, doseId, pen, completion);
        return load;
    }

    @Override
    public final Object invoke(Object scope,
                               Object completion) {
        return ((LoadDoseEntityCoroutine) create((CoroutineScope) scope, (Continuation) completion))
            .invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // The incoming result goes through rethrowFailure before the query runs.
            NotificationUtils2.rethrowFailure(result);
            PenDoseEntity safePenDoseEntity = (PenDoseEntity) dose.penDoseEntityDao
                .queryBuilder().where().eq("doseId", doseId)
                .and().eq("pen", pen).queryForFirst();
            Object nonNullResult = null;
            // No matching row gives null; a row that fails its CRC check throws
            // UninitializedException with a message built from the dose id.
            if (safePenDoseEntity != null) {
                if (safePenDoseEntity.isCrcValid()) {
                    nonNullResult = safePenDoseEntity.toPenDose();
                }
                else throw new UninitializedException(
                            StringConcat.concat(doseId,
                                "Invalid row for id "));
            }
            return nonNullResult;
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Lets checked database exceptions pass through the unchecked coroutine signature.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original throwable, checked or not, is
        // thrown unchanged.
        throw (T) thrown;
    }

}
