/*
 * Suspend lambda that stores the pen data from one scan and then marks the data for upload. It
 * looks up stored pens by serial number: a match is updated in place and logged, and otherwise a
 * new pen entity is saved through a task run inside a database transaction. In both cases the
 * upload-sent record gets forceUpload set and is written back. The body runs to the end without
 * suspending.
 */
package unnamed;

import com.jaldalin.penabstractionservice.nfc.results.PenData;
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.SelectArg;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.UploadDataSentEntity;
import com.torvodor.app.database.pas.PenEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class PenScanSaveCoroutine extends SuspendLambdaBase implements TwoArgInvoker {
  public final PenScanResults results;
  public final PenRepository repository;

  public PenScanSaveCoroutine(final PenRepository repository, final PenScanResults results, final Continuation continuation) {
	super(2, continuation);
	this.repository = repository;
	this.results = results;
  }

  @Override
  public final Continuation create(final Object o, final Continuation continuation) {
	return new PenScanSaveCoroutine(this.repository, this.results, continuation);
  }

  @Override
  public final Object invoke(final Object o, final Object o2) {
	// Builds a fresh coroutine for the given scope and continuation and starts it with Unit as the
	// resumed value.
	return ((PenScanSaveCoroutine)create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object o) {
   try {
	final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
	NotificationUtils2.rethrowFailure(o);
	final PenRepository repository = this.repository;
	final PenScanResults results = this.results;
	// SelectArg binds the serial as a query parameter instead of pasting it into the SQL text.
	final List valueResults = repository.penDao.queryForEq("serial", new SelectArg(results.penData.serialNumber));
	if (!valueResults.isEmpty()) {
	  // A known pen: refresh the stored record from the scan.
	  final PenEntity entity = (PenEntity)valueResults.get(0);
	  // Only the first matching row is refreshed; any other rows with the same serial stay as they
	  // are.
	  final PenData penData = results.penData;
	  entity.setActivated(true);
	  entity.setLastScanTimestampUTC(0L);
	  entity.setPenColor(penData.penColor);
	  entity.setInsulinBrand(penData.insulinBrand);
	  entity.setInsulinType(penData.insulinType);
	  entity.setName(penData.name);
	  entity.setModel(penData.model);
	  entity.setModelLocal(penData.modelLocal);
	  entity.setErrorCode(penData.errorCode);
	  // The event is logged before the row is written, so the log call has already run if update
	  // then throws.
	  PenRepository.logPenEvent(this.repository, "pen_added", results.penData, null, 0, 0, 28);
	  this.repository.penDao.update(entity);
	}
	else {
	  TransactionManager.callInTransaction(repository.connectionSource, new CallableTask2(new PenEntity(results.penData), repository, results, 2));
	}
	final NoteDataStore dataStore = repository.dataStore;
	final UploadDataSentEntity uploadDataSentEntity = dataStore.getUploadDataSent();
	// Reached after either branch, so every saved scan leaves forceUpload true; createOrUpdate
	// inserts the record if it is not stored yet.
	uploadDataSentEntity.forceUpload = true;
	dataStore.uploadDataSentDao.createOrUpdate(uploadDataSentEntity);
	return Unit.INSTANCE;
   } catch (Throwable thrown) {
	// Database errors propagate unchecked to the coroutine machinery.
	throw rethrow(thrown);
   }
  }

  /**
   * The generic cast lets a checked exception leave invokeSuspend without a throws clause, because
   * T is inferred as RuntimeException at the call site. The method never returns; its return type
   * only lets callers write throw rethrow(...).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	throw (T) thrown;
  }
}
