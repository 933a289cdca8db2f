/*
 * Coroutine body that processes due reminders in three steps, each in its own try block, so an
 * SQLException in one step is logged and the next step still runs. First it notifies for each
 * enabled expired timer. Next it re-aligns active alarms whose stored expiry no longer matches
 * their local time, then notifies and advances or disables expired alarms. Last it reschedules the
 * active timers and alarms with the AlarmManager. The database, time functions and alarm manager
 * come from the AnchorView's owner, secondary and tertiary fields.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Context;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.j256.ormlite.dao.Dao;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.TimerType;

import java.sql.SQLException;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ExpirationCoroutine extends SuspendLambdaBase implements TwoArgInvoker {
	public final Context context;
	public final AnchorView owner;

	public ExpirationCoroutine(AnchorView notificationUtils, Context context, Continuation continuation) {
		// Arity 2 matches the (scope, continuation) shape of invoke, and create builds a new
		// instance bound to the given completion each time.
		super(2, continuation);
		this.owner = notificationUtils;
		this.context = context;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return(new ExpirationCoroutine(this.owner, this.context, completion));
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Nothing in invokeSuspend suspends, so each call runs the whole body synchronously and
		// returns Unit.
		return(((ExpirationCoroutine)(this.create((CoroutineScope) scope, (Continuation) completion))).invokeSuspend(Unit.INSTANCE));
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		NotificationUtils2.rethrowFailure(obj);

		Context context = this.context;
		AnchorView notifier = this.owner;
		notifier.getClass();
		try {
			AppDatabase2 db = (AppDatabase2)notifier.owner;
			// A null owner skips this step without error, and the same check guards the two later
			// steps.
			if(db != null) {
				NoteDataStore store = (NoteDataStore)db;
				Iterator iterator = store.getExpiredTimers().iterator();
				while(iterator.hasNext()) {
					TimerEntity timer = (TimerEntity)iterator.next();
					// A disabled expired timer gets no notification and is neither updated nor
					// deleted.
					if(timer.enabled) {
						notifier.showReminderNotification(context, R.string.timerExpired, R.drawable.ic_timer_notif, timer, "TimerExpiration");
						// Automatic timers are kept with their start and expiry cleared; every
						// other timer type is deleted.
						if(timer.type == TimerType.AUTOMATIC) {
							timer.startDateTime = null;
							timer.setExpireDateTime(null);
							store.timersDao.update(timer);
						} else {
							store.deleteTimer(timer);
						}
					}
				}
			}
		} catch(SQLException e) {
			Logger2.logThrowable(e);
		}

		Context context2 = this.context;
		AnchorView helper = this.owner;
		try {
			AppDatabase2 db = (AppDatabase2)helper.owner;
			if(db != null) {
				NoteDataStore store = (NoteDataStore)db;
				Dao alarmDao = store.alarmsDao;
				Iterator iterator = store.getActiveAlarms().iterator();
				while(iterator.hasNext()) {
					AlarmEntity alarm = (AlarmEntity)iterator.next();
					if(alarm.enabled) {
						DateTime time = alarm.getExpireDateTime();
						if(time != null) {
							DateTime now = TimeUtils.currentTime((TimeOsFunctions)helper.secondary);
							// Converts the stored expiry into the current zone's local time and
							// compares it with the alarm's configured time. For example, an expiry
							// of 08:00 UTC viewed in UTC+2 gives 10:00, which differs from an
							// 08:00 alarm and leads to rescheduling or clearing.
							boolean timeChanged = !Intrinsics.areEqual(time.withZone(now != null ? now.getZone() : null).toLocalTime(), alarm.alarmTime);
							if(timeChanged) {
								Object[] args = new Object[2];
								boolean reschedule;
								// A one-shot alarm whose time of day is not after now is disabled
								// instead of moved. Repeating alarms, and one-shot alarms still
								// ahead, get a new expiry from computeNextAlarm.
								if(!alarm.isRepeating() && !alarm.alarmTime.isAfter(now != null ? now.toLocalTime() : null)) {
									reschedule = false;
								} else {
									reschedule = true;
								}
								if(reschedule) {
									args[0] = time;
									time = helper.computeNextAlarm(alarm);
									args[1] = time;
									Logger2.logInfo("Updating reminder from %s to %s", args);
									alarm.setExpireDateTime(time);
								} else {
									Logger2.logInfo("Clearing reminder that expired during TZ change");
									alarm.enabled = false;
									alarm.setExpireDateTime(null);
								}
								// Only mismatched alarms are written back; alarms whose time
								// matches cause no database write.
								alarmDao.update(alarm);
							}
						}
					}
				}

				// The expired-alarm list is queried only after the realignment updates above have
				// been written.
				iterator = store.getExpiredAlarms().iterator();
				while(iterator.hasNext()) {
					AlarmEntity alarm = (AlarmEntity)iterator.next();
					if(alarm.enabled) {
						helper.showReminderNotification(context2, R.string.reminder, R.drawable.ic_stat_notify_reminder_white, alarm, "AlarmExpiration");
						// A repeating alarm moves to its next occurrence, while a one-shot alarm
						// is disabled and its expiry cleared, so it fires once.
						if(alarm.isRepeating()) {
							DateTime next = helper.computeNextAlarm(alarm);
							alarm.setExpireDateTime(next);
						} else {
							alarm.enabled = false;
							alarm.setExpireDateTime(null);
						}

						alarmDao.update(alarm);
					}
				}
			}
		} catch(SQLException e) {
			Logger2.logThrowable(e);
		}

		Context context3 = this.context;
		helper = this.owner;
		try {
			AppDatabase2 db = (AppDatabase2)helper.owner;
			if(db != null) {
				NoteDataStore store = (NoteDataStore)db;
				// This step comes last so that the schedule is rebuilt from the timers and alarms
				// as the two earlier steps left them.
				Object conversation = new ConversationPair(store.getActiveTimers(), store.getActiveAlarms());
				((ConversationPair)conversation).scheduleAlarms(context3, (AlarmManager)helper.tertiary);
			}
		} catch(SQLException e) {
			Logger2.logThrowable(e);
		}

		return(Unit.INSTANCE);
	}
}
