/*
 * Coroutine body that recomputes an alarm's expiry, saves it and reschedules reminders. The
 * payload counts as an alarm only when it is an AlarmEntity. An enabled alarm gets its next time
 * from the repository, and a disabled one has its expiry cleared. The save goes through the alarms
 * DAO of the repository's owner when that owner exists, SQL errors are logged rather than thrown,
 * and reminders are scheduled after the save attempt whatever its outcome.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.NoteDataStore;

import java.sql.SQLException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class AlarmSaveCoroutine extends SuspendLambdaBase implements TwoArgInvoker {
	public final Parcelable payload;
	public final AnchorView repository;
	public final Context appContext;

	public AlarmSaveCoroutine(Parcelable payload, AnchorView repository, Context appContext, Continuation continuation) {
		super(2, continuation);
		this.payload = payload;
		this.repository = repository;
		this.appContext = appContext;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		AnchorView repository = this.repository;
		Context appContext = this.appContext;
		return new AlarmSaveCoroutine(this.payload, repository, appContext, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Runs the body once, synchronously, on a fresh instance and returns the unit value.
		AlarmSaveCoroutine coroutine = (AlarmSaveCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
		UnitValue unit = UnitValue.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// A failed earlier result is rethrown before any work starts.
		NotificationUtils2.rethrowFailure(result);
		Parcelable payload = this.payload;
		AlarmEntity alarm;
		if (payload instanceof AlarmEntity) {
			alarm = (AlarmEntity) payload;
		} else {
			alarm = null;
		}

		AnchorView repo = this.repository;
		if (alarm != null && alarm.enabled) {
			// The repository computes the next trigger time only for enabled alarms.
			alarm.setExpireDateTime(repo.computeNextAlarm(alarm));
		} else if (alarm != null) {
			alarm.setExpireDateTime(null);
		}

		try {
			// The save is skipped when the repository has no owner.
			ActivityLogRefreshServiceHelper helper = (ActivityLogRefreshServiceHelper) repo.owner;
			if (helper != null) {
				((NoteDataStore) helper).alarmsDao.createOrUpdate(alarm);
			}
		} catch (SQLException e) {
			Logger2.error(e);
		}

		repo.scheduleReminders(this.appContext);
		return UnitValue.INSTANCE;
	}
}
