/*
 * Coroutine block that finds every pen dose stored with newDose set to true and writes the given
 * brand and type into each. It then refreshes each dose's CRC, updates the row, and sets the
 * shared flag when any row changes. create builds a fresh instance with the same captured values
 * for each continuation, and invoke runs that instance at once with Unit. The body never suspends
 * and returns the matched doses.
 */
package unnamed;

import com.j256.ormlite.stmt.SelectArg;
import com.torvodor.app.database.pas.PenDoseEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

public final class NewDoseUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PenRepository repository;
    /**
     * Shared with the caller through a Kotlin Ref, so the caller sees the change after the block
     * returns. It is set only when at least one dose matched and is never cleared here.
     */
    public final Ref.BooleanRef changedFlag;
    public final String pendingSerial;
    public final String pendingLabel;

    public NewDoseUpdater(PenRepository penRepository, String pendingSerial, String pendingLabel, Ref.BooleanRef changedFlag, Continuation continuation) {
        super(2, continuation);
        this.repository = penRepository;
        this.pendingSerial = pendingSerial;
        this.pendingLabel = pendingLabel;
        this.changedFlag = changedFlag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NewDoseUpdater updater =
                new NewDoseUpdater(this.repository, this.pendingSerial, pendingLabel, this.changedFlag, continuation);
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NewDoseUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            NotificationUtils2.rethrowFailure(result);
            PenRepository repository = this.repository;
            repository.getClass();
            PenRepository.logGetRequest("getAllNewDoses()", "");
            SelectArg newDoseArg = new SelectArg(Boolean.TRUE);
            List bracketMatchColor = repository.penDoseEntityDao.queryForEq("newDose", newDoseArg);
            Intrinsics.checkNotNullExpressionValue(bracketMatchColor, "penDoseDao.queryForEq(Pe\u2026EW_DOSE, SelectArg(true))");
            Iterable newDoses = (Iterable) bracketMatchColor;
            for (PenDoseEntity entity : (Iterable<PenDoseEntity>) newDoses) {
                // The brand comes from pendingSerial and the type from pendingLabel; the CRC is
                // recomputed after both are set so the stored checksum covers the new values.
                entity.setInsulinBrand(this.pendingSerial);
                entity.setInsulinType(this.pendingLabel);
                entity.updateCrc();
                repository.penDoseEntityDao.update(entity);
                this.changedFlag.element = true;
            }
            return newDoses;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the DAO without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
