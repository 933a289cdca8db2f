/*
 * Coroutine body that picks one pen dose record from the local database for a pen serial number.
 * create builds a fresh instance with the same repository, fallback dose, serial and exclusion
 * list, bound to a new continuation, and invoke runs that instance at once. The body has no
 * suspension points. It resolves the pen's numeric id, then filters all dose rows by that id and
 * by two checks against the fallback dose. It sorts the rest, drops excluded doses and returns the
 * last one left, or the fallback dose when none remain.
 */
package unnamed;

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class LoadNextDoseCoroutine extends SuspendLambda implements TwoArgInvoker {

    public final PenDatabaseSqlLiteImpl repository;
    /**
     * Returned when no candidate survives. Both DosePredicate filters are also built from this
     * dose.
     */
    public final PenDoseEntity fallbackDose;
    public final String penId;
    /**
     * Removed from the sorted candidates by Sequence.minus, which matches elements with equals.
     */
    public final List excludedDoses;

    public LoadNextDoseCoroutine(PenDatabaseSqlLiteImpl penRepository, PenDoseEntity penDoseEntity, String str, List list, Continuation continuation) {
        super(2, continuation);
        this.repository = penRepository;
        this.fallbackDose = penDoseEntity;
        this.penId = str;
        this.excludedDoses = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.penId;
        List list = this.excludedDoses;

        return new LoadNextDoseCoroutine(this.repository, this.fallbackDose, str, list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadNextDoseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            NotificationUtils2.rethrowFailure(obj);
            try {
                List<PenEntity> queryForAll = this.repository.getPenDao().queryForAll();
                Intrinsics.checkNotNullExpressionValue(queryForAll, "penDao\n                    .queryForAll()");

                // Linear search for the first pen whose serial equals penId. areEqual treats two
                // nulls as equal, so a null penId matches a pen that has no serial.
                Object obj2 = null;
                for (PenEntity penEntity : queryForAll) {
                    if (Intrinsics.areEqual((Object) penEntity.getSerialNumber(), (Object) this.penId)) {
                        obj2 = penEntity;
                        break;
                    }
                }
                PenEntity penEntity2 = (PenEntity) obj2;
                // Null when no pen matches. The dose query still runs, and PenIdPredicate receives
                // null as the id.
                Integer boxInt = penEntity2 == null ? null : new Integer(penEntity2.getId());

                if (boxInt != null) {
                    String penId = LogFormat.withPrefix(boxInt, "penId");
                    Logger2.log(penId);
                }

                List<PenDoseEntity> queryForAll2 = this.repository.getPenDoseDao().queryForAll();
                Intrinsics.checkNotNullExpressionValue(queryForAll2, "penDoseDao\n                    .queryForAll()");

                // The filters run lazily in this order: pen id first, then the two fallback-dose
                // predicates. Nothing is evaluated until toList pulls the sorted sequence.
                Sequence filtered = SequencesKt.filter(
                        SequencesKt.filter(
                                SequencesKt.filter(
                                        CollectionsKt.asSequence((Iterable) queryForAll2),
                                        new PenIdPredicate(0, boxInt)),
                                new DosePredicate(this.fallbackDose, 0)),
                        new DosePredicate(this.fallbackDose, 1));
                ItemComparator comparator = new ItemComparator(27);
                Sequence sorted = SequencesKt.sortedWith(filtered, comparator);
                // minus drops every occurrence of each excluded dose. toList then materialises the
                // filtered, sorted sequence once.
                List candidates = SequencesKt.toList(SequencesKt.minus(sorted, (Iterable) this.excludedDoses));
                // The last element in ItemComparator order wins. For example, candidates [a, b, c]
                // yield c, and an empty list yields fallbackDose.
                return !candidates.isEmpty() ? (PenDoseEntity) candidates.get(candidates.size() - 1) : this.fallbackDose;
            } catch (Exception e) {
                // Database failures are logged, then rethrown unchanged.
                Logger2.error(e);
                throw e;
            }
        } catch (Throwable thrown) {
            // The Throwable leaves unwrapped, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
