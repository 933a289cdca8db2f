/*
 * Coroutine body that deactivates the stored pen with a matching serial. It queries the pen DAO by
 * serial, clears the activation flag and last-scan time, refreshes the checksum, saves the entity
 * and logs a pen_removed event. It returns true when a pen was updated, and false when the query
 * gives null or the first row is null. An empty result throws NfcException. create copies the
 * repository and serial into a fresh instance for each continuation, and invoke runs that
 * instance's body at once.
 */
package unnamed;

import com.j256.ormlite.stmt.SelectArg;
import com.torvodor.app.database.pas.PenEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class RemovePenBySerialAction extends SuspendLambdaBase implements TwoArgInvoker {
    public final PenRepository repository;
	public final String serial;

    public RemovePenBySerialAction(PenRepository repository, String serial, Continuation continuation) {
            super(2, continuation);
            this.repository = repository;
            this.serial = serial;
    }
    
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
            return new RemovePenBySerialAction(this.repository, this.serial, continuation);
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
            // Each call builds a new instance bound to the given continuation, so runs do not
            // share state, then runs it with Unit as the resumed value.
            return ((RemovePenBySerialAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        // Dao calls throw SQLException, which is passed on unchecked
        try {
    	    Object junk = CoroutineSingletons.COROUTINE_SUSPENDED;
            NotificationUtils2.rethrowFailure(obj);
            
            final PenRepository repo = this.repository;
            // SelectArg sends the serial as a bound query argument instead of putting it into the
            // SQL text.
            final List penEntityList = repo.penEntityDao.queryForEq("serial", new SelectArg(serial));
			if (penEntityList != null) {
				final NfcException ex = new NfcException("Pen with serial " + serial + " does not exist");
				if(penEntityList.isEmpty()) {
					throw ex;
				}
				final PenEntity penEntity = (PenEntity) CollectionUtils.first(penEntityList);
				if(penEntity != null) {
		            penEntity.setActivated(false);
		            penEntity.setLastScanTimestampUTC(0L);
		            // The checksum update comes after both setters, so it covers the cleared
		            // activation flag and zero timestamp.
		            penEntity.updateCrc();
		            // createOrUpdate updates the existing row when one with the entity's id
		            // exists, and otherwise inserts it.
		            repo.penEntityDao.createOrUpdate(penEntity);
		            PenRepository.logPenEvent(repository, "pen_removed", penEntity.toPenData(), null, 0, 0, 28);
		     
					return Boolean.valueOf(true);
									
				}
			}
			return Boolean.valueOf(false);
        } catch (Throwable thrown) {
            // Every Throwable, including the DAO's checked SQLException, is rethrown as it is,
            // without wrapping. sneakyThrow never returns; its return type only lets this line be
            // written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
