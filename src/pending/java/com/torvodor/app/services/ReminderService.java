/*
 * A background job that applies one reminder action carried by an intent, then sweeps the stored
 * timers and alarms, posting notifications for expired ones, and finally arms one exact wake-up
 * broadcast for the next expiry. onHandleWork first loads its dependencies into fields and copies
 * the parcelled reminder into the shared reminder field, which the action steps then read or
 * replace. Starting the automatic timer rewrites the action to the set-timer path so both run in
 * one pass. processTimers and rescheduleAlarms run before the next expiry is read, so fired
 * reminders are already removed or moved forward. Any failure is caught and logged with the
 * action.
 */
package com.torvodor.app.services;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.jaldalin.app.cn.R;
import com.j256.ormlite.misc.TransactionManager;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.ExpiringLabeledEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.receivers.ReminderStatusReceiver;
import unnamed.HomeIntents;

import java.sql.SQLException;
import java.util.List;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalTime;
import org.joda.time.MutableDateTime;
import org.joda.time.base.BaseDateTime;

import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.AppLog;
import unnamed.NotificationBuilder;
import unnamed.ReminderSchedule;
import unnamed.ServiceReminder;
import unnamed.TimeUtils;
import com.torvodor.app.types.TimerType;
import unnamed.ValueConsumer;

/**
 * Processes reminder intents, rescheduling reminders and notifying users
 * of expired timers and alarms.
 */
public class ReminderService extends JobIntentService {

	/**
	 * Filled at the start of every onHandleWork from the app component; the other instance methods
	 * read these fields, so they depend on that step having run.
	 */
	public AppDatabase2 database;
	public AlarmManager alarmManager;
	public NotificationManager notificationManager;
	public ValueConsumer<ExpiringLabeledEntity> reminderNotifier;
	public TimeOsFunctions settings;
	/**
	 * Assigned only when the intent carries the reminder extra or when startAutoTimer finds the
	 * automatic timer; read by updateTimer, the alarm branch and deleteReminder.
	 */
	public Parcelable reminder;
	/**
	 * Replaced with a new builder for each notification posted.
	 */
	public NotificationBuilder notificationBuilder;

	public ReminderService() {
	}

	public static Intent createIntent(Context context) {
		Intent launchIntent = new Intent(context, ReminderService.class);
		return launchIntent;
	}

	public static Intent createSetTimerIntent(Context context, TimerEntity reminder) {
		return createIntent(context)
				.setAction("com.jaldalin.app.cn.action.REMINDER_SET_TIMER")
				.putExtra("com.jaldalin.app.cn.extras.REMINDER", reminder);
	}

	public static Intent createSetAlarmIntent(Context context, AlarmEntity reminder) {
		return createIntent(context)
				.setAction("com.jaldalin.app.cn.action.REMINDER_SET_ALARM")
				.putExtra("com.jaldalin.app.cn.extras.REMINDER", reminder);
	}

	@Override
	public void onHandleWork(@NonNull Intent intent) {
		AppComponent app = App.appComponent;

		this.database = (AppDatabase2) app.appDatabase.get();
		this.settings = (TimeOsFunctions) app.timeOsFunctions.get();
		this.alarmManager = (AlarmManager) app.alarmManager.get();
		this.notificationManager = (NotificationManager) app.notificationManager.get();
		this.reminderNotifier = app.reminderNotifierProvider.get();

		String action = intent.getAction();
		Bundle extras = intent.getExtras();

		// One "now" taken once and reused, so the timer start time and the elapsed-time math in
		// updateTimer agree exactly.
		DateTime expiredCutoff = TimeUtils.now(settings);

		if (extras != null && extras.containsKey("com.jaldalin.app.cn.extras.REMINDER")) {
			this.reminder = extras.getParcelable("com.jaldalin.app.cn.extras.REMINDER");
		}

		try {

			if ("com.jaldalin.app.cn.action.REMINDER_START_AUTO_TIMER".equals(action)) {

				// Returns the set-timer action when the automatic timer exists, so the next check
				// handles it in the same pass; otherwise no later action branch matches and only
				// the sweep runs.
				action = startAutoTimer(action, extras, expiredCutoff);
			}

			if ("com.jaldalin.app.cn.action.REMINDER_SET_TIMER".equals(action) && reminder instanceof TimerEntity) {

				updateTimer(expiredCutoff);
			}

			if ("com.jaldalin.app.cn.action.REMINDER_SET_ALARM".equals(action) && reminder instanceof AlarmEntity) {

				AlarmEntity alarm = (AlarmEntity) reminder;

				// An enabled alarm gets its next occurrence as expiry; a disabled one has its
				// expiry cleared so there is no time to schedule from.
				if (alarm.enabled) {
					DateTime nextAlarmTime = computeNextAlarmTime(alarm);
					alarm.setExpireDateTime(nextAlarmTime);

				} else {
					alarm.setExpireDateTime(null);
				}
				((NoteDataStore) database).alarmsDao.createOrUpdate(alarm);
			}

			if ("com.jaldalin.app.cn.action.REMINDER_DELETE".equals(action) && reminder != null) {

				deleteReminder();
			}

			processTimers();
			rescheduleAlarms();

			// Re-read after the sweep so the schedule sees rows as they were just updated or
			// deleted.
			final List<TimerEntity> updatedTimers = ((NoteDataStore) database).getActiveTimers();
			final List<AlarmEntity> updatedAlarms = ((NoteDataStore) database).getActiveAlarms();

			notifyReminders(new ReminderSchedule(updatedTimers, updatedAlarms));

		} catch (Throwable throwable) {

			Object[] args = {action};
			AppLog.tree.e(throwable, "Failed to complete reminder service action %s", args);
		}
	}

	public final String startAutoTimer(String action, Bundle extras, DateTime expiredCutoff) throws SQLException {

		// The automatic timer restarts at now with no expiry; updateTimer then sees zero elapsed
		// time, so a 2-hour duration yields an expiry of now plus 2 hours.
		TimerEntity autoTimer = ((NoteDataStore) database).getTimerByType(TimerType.AUTOMATIC);
		if(autoTimer != null) {

			// Uses the same tag and id as processTimers, removing a still-shown expiry
			// notification for this timer.
			notificationManager.cancel("TimerExpiration", autoTimer.id);

			autoTimer.startDateTime = expiredCutoff;
			autoTimer.setExpireDateTime(null);

			action = "com.jaldalin.app.cn.action.REMINDER_SET_TIMER";
			reminder = autoTimer;
		}

		// The primitive result is boxed for the comparison; a missing key reads as false, leaving
		// the glucose timers in place.
		if(Boolean.TRUE.equals(extras.getBoolean("com.jaldalin.app.cn.extras.NORMAL"))) {

			TimerEntity hypoWarning = ((NoteDataStore) database).getTimerByType(TimerType.LOW_GLUCOSE);
			((NoteDataStore) database).timersDao.delete(hypoWarning);

			TimerEntity hyperWarning = ((NoteDataStore) database).getTimerByType(TimerType.HIGH_GLUCOSE);
			((NoteDataStore) database).timersDao.delete(hyperWarning);
		}

		return action;
	}

	/**
	 * For an enabled timer that has a start but no expiry, the expiry becomes now plus duration
	 * minus elapsed time: duration 60 minutes, started 20 minutes ago, gives now plus 40 minutes.
	 * If elapsed time is equal to or longer than the duration, the expiry stays null. The timer is
	 * saved in every case.
	 */
	public final void updateTimer(DateTime expiredCutoff) throws SQLException {

		final TimerEntity timer = (TimerEntity) reminder;

		if (timer.enabled) {
			DateTime deactivatedTimestamp = timer.startDateTime;

			if (deactivatedTimestamp != null && timer.getExpireDateTime() == null) {

				Duration timeSpentDeactivated = new Duration(deactivatedTimestamp, expiredCutoff);
				Duration remainingDuration = timer.duration;

				if (remainingDuration.isLongerThan(timeSpentDeactivated)) {

					DateTime newDuration = expiredCutoff
							.plus(timer.duration)
							.minus(timeSpentDeactivated);

					timer.setExpireDateTime(newDuration);
				}

			} else if (timer.isRepeating() && timer.getExpireDateTime() != null && timer.getExpireDateTime().isBefore(expiredCutoff)) {
				// A repeating timer whose expiry has already passed loses its expiry instead of
				// being handled as expired.
				timer.setExpireDateTime(null);
			}
		}

		final NoteDataStore impl = (NoteDataStore) database;
		// The save runs inside a database transaction on the helper's connection source.
		TransactionManager.callInTransaction(impl.databaseHelper.getConnectionSource(), () -> { impl.saveTimer(timer); return null; });
	}

	/**
	 * Posts one notification per expired enabled timer, keyed by tag and timer id so a repeat post
	 * replaces the earlier one. The automatic timer is reset to an unstarted state and kept; any
	 * other timer is deleted. Disabled expired timers are left untouched.
	 */
	public final void processTimers() throws SQLException {

		for (TimerEntity timer : (List<TimerEntity>) ((NoteDataStore) database).getExpiredTimers()) {

			if (timer.enabled) {

				notificationBuilder = new NotificationBuilder(this, "scheduledReminders");
				notificationBuilder.setDefaults(-1);
				notificationBuilder.setTicker(getString(R.string.timerExpired));
				notificationBuilder.notification.icon = R.drawable.ic_timer_notif;
				notificationBuilder.setContentTitle(getString(R.string.timerExpired));
				notificationBuilder.setContentText(timer.getLabel());
				notificationBuilder.contentIntent = createContentPendingIntent(this, timer);
				// 16 is Notification.FLAG_AUTO_CANCEL
				notificationBuilder.setFlag(16, true);
				// 1 is the public visibility
				notificationBuilder.visibility = 1;
				notificationBuilder.priority = 4;

				notificationManager.notify("TimerExpiration", timer.id, notificationBuilder.build());

				if (timer.type == TimerType.AUTOMATIC) {
					timer.startDateTime = null;
					timer.setExpireDateTime(null);
					((NoteDataStore) database).timersDao.update(timer);
				} else {
					((NoteDataStore) database).timersDao.delete(timer);
				}
			}
		}
	}

	/**
	 * The first pass repairs stored expiries whose local clock time no longer equals the alarm
	 * time; the second pass fires expired alarms. Example: an 08:00 alarm stored while in one zone
	 * reads 07:00 after moving one hour west, so it is recomputed, or disabled if it is one-shot
	 * and 08:00 has already passed today.
	 */
	public final void rescheduleAlarms() throws SQLException {

		for(AlarmEntity alarm : (List<AlarmEntity>) ((NoteDataStore) database).getActiveAlarms()) {
			if (alarm.enabled) {
				DateTime databaseExpiration = alarm.getExpireDateTime();

				if (databaseExpiration != null) {

					DateTime now = TimeUtils.now(settings);
					LocalTime databaseExpirationTimeInLocalTimeZone = databaseExpiration.withZone(now.getZone()).toLocalTime();

					// The stored expiration no longer matches the alarm time, e.g. after a time zone change
					if(!databaseExpirationTimeInLocalTimeZone.equals(alarm.alarmTime)) {
						// Recompute when the alarm repeats or its time is still ahead today;
						// otherwise a one-shot alarm's moment has been lost in the shift.
						if (alarm.isRepeating() || alarm.alarmTime.isAfter(now.toLocalTime())) {

							final DateTime newExpiration = computeNextAlarmTime(alarm);
							AppLog.tree.v("Updating reminder from %s to %s", databaseExpiration, newExpiration);
							alarm.setExpireDateTime(newExpiration);

						} else {
							AppLog.tree.v("Clearing reminder that expired during TZ change");
							alarm.enabled = false;
							alarm.setExpireDateTime(null);
						}

						((NoteDataStore) database).alarmsDao.update(alarm);
					}
				}
			}
		}

		// Runs after the repair pass, so expiry checks use the corrected times.
		for(AlarmEntity alarm : (List<AlarmEntity>) ((NoteDataStore) database).getExpiredAlarms()) {
			if (alarm.enabled) {
				notificationBuilder = new NotificationBuilder(this, "scheduledReminders");
				notificationBuilder.setDefaults(-1);
				notificationBuilder.setTicker(getString(R.string.reminder));
				notificationBuilder.notification.icon = R.drawable.ic_stat_notify_reminder_white;
				notificationBuilder.setContentTitle(getString(R.string.reminder));
				notificationBuilder.setContentText(alarm.getLabel());
				final Intent contentIntent = HomeIntents.createIntent(this);
				contentIntent.putExtra("com.jaldalin.app.cn.extras.REMINDER", alarm);
				// Request code 0 with FLAG_UPDATE_CURRENT matches any earlier pending intent for
				// the same activity intent, so the newest alarm's extras replace those in earlier
				// ones.
				notificationBuilder.contentIntent = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				// 16 is Notification.FLAG_AUTO_CANCEL
				notificationBuilder.setFlag(16, true);
				// 1 is the public visibility
				notificationBuilder.visibility = 1;
				notificationBuilder.priority = 4;

				notificationManager.notify("AlarmExpiration", alarm.id, notificationBuilder.build());

				// A repeating alarm moves to its next valid day; a one-shot alarm is disabled with
				// no expiry.
				if (alarm.isRepeating()) {
					DateTime nextAlarm = computeNextAlarmTime(alarm);
					alarm.setExpireDateTime(nextAlarm);
				} else {
					alarm.enabled = false;
					alarm.setExpireDateTime(null);
				}
				((NoteDataStore) database).alarmsDao.update(alarm);
			}
		}
	}

	/**
	 * The automatic timer is never deleted here; other timers and any alarm are removed.
	 */
	public final void deleteReminder() throws SQLException {
		if (reminder instanceof TimerEntity) {
			final TimerEntity timer = (TimerEntity) reminder;

			if (timer.type != TimerType.AUTOMATIC) {
				((NoteDataStore) database).timersDao.delete(timer);
			}
		} else if (reminder instanceof AlarmEntity) {
			final AlarmEntity alarm = (AlarmEntity) reminder;
			((NoteDataStore) database).alarmsDao.delete(alarm);
		}
	}

	/**
	 * Cancels the previously armed broadcast (same intent and request code) before arming the new
	 * one, so at most one wake-up stays pending; with no upcoming reminder nothing is armed.
	 */
	public final void notifyReminders(ReminderSchedule info) {

		final ExpiringLabeledEntity nextReminder = info.getNextReminder();

		final BaseDateTime nextExpiration = nextReminder != null ?
				nextReminder.getExpireDateTime() :
				null;

		final Intent intent = new Intent(this, ReminderStatusReceiver.class)
				.setAction("com.jaldalin.app.cn.action.REMINDER_EXPIRED");

		final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		alarmManager.cancel(pendingIntent);

		if (nextExpiration != null) {

			// RTC_WAKEUP takes wall-clock milliseconds and wakes the device at that moment.
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextExpiration.getMillis(), pendingIntent);
		}

		try {
			// Exceptions from the notifier are caught so scheduling is not rolled back by them.
			reminderNotifier.accept(new ServiceReminder(this));
		} catch (Exception e) {
			new StringBuilder("mReminderNotifier.accept threw an Exception ").append(e.getMessage()).toString();
		}
	}

	/**
	 * Starts from the alarm's clock time today in the current zone. A one-shot alarm already past
	 * today moves to tomorrow. A repeating alarm walks forward a day at a time up to the same time
	 * one week later, stopping at the first moment after now whose weekday flag is set; with no
	 * flag set the loop ends and returns eight days ahead.
	 */
	public final DateTime computeNextAlarmTime(AlarmEntity alarm) {
		final DateTimeZone tz = DateTimeZone.forTimeZone(settings.getCurrentTimeZone());
		final DateTime alarmTime = alarm.alarmTime.toDateTimeToday(tz);

		final DateTime now = TimeUtils.now(settings);
		final DateTime oneWeekFromBaseAlarmTime = alarmTime.plusWeeks(1);

		MutableDateTime mNextAlarm = new MutableDateTime(alarmTime);
		mNextAlarm.setHourOfDay(alarmTime.getHourOfDay());
		mNextAlarm.setMinuteOfHour(alarmTime.getMinuteOfHour());

		if (!alarm.isRepeating()) {
			int daysToAdd = mNextAlarm.isBefore(now) ? 1 : 0;
			mNextAlarm.addDays(daysToAdd);

		} else {
			// The inclusive bound lets the same weekday next week be chosen: with only Monday set
			// and Monday's time already past, the result is next Monday.
			while (mNextAlarm.isBefore(oneWeekFromBaseAlarmTime) || mNextAlarm.isEqual(oneWeekFromBaseAlarmTime)) {

				int dow = mNextAlarm.getDayOfWeek();
				boolean isValidFutureDay = false;

				if (mNextAlarm.isAfter(now)) {
					// Joda day of week: 1 is Monday, 7 is Sunday
					switch (dow) {
						case 1:
							isValidFutureDay = alarm.repeatMonday;
							break;
						case 2:
							isValidFutureDay = alarm.repeatTuesday;
							break;
						case 3:
							isValidFutureDay = alarm.repeatWednesday;
							break;
						case 4:
							isValidFutureDay = alarm.repeatThursday;
							break;
						case 5:
							isValidFutureDay = alarm.repeatFriday;
							break;
						case 6:
							isValidFutureDay = alarm.repeatSaturday;
							break;
						case 7:
							isValidFutureDay = alarm.repeatSunday;
							break;
						default:
							isValidFutureDay = false;
							break;
					}
				}

				if (isValidFutureDay) {
					break;
				}

				mNextAlarm.addDays(1);
			}
		}

		return mNextAlarm.toDateTime();
	}

	/**
	 * Opens the home screen carrying the reminder; like the alarm notification, it shares request
	 * code 0, so the latest extras win.
	 */
	public static PendingIntent createContentPendingIntent(Context context, Parcelable reminder) {
		final Intent contentIntent = HomeIntents.createIntent(context);
		contentIntent.putExtra("com.jaldalin.app.cn.extras.REMINDER", reminder);
		return PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static void enqueueWork(Context context, Intent work) {
		// JobIntentService needs the same job id for all work enqueued for this class; 1000 is
		// used for every call.
		JobIntentService.enqueueWork(context, ReminderService.class, 1000, work);
	}
}
