/*
 * Drives the selected sensor's status notifications (warm-up, ready, expiring soon, expired and
 * terminated) from intents queued as background work. Alarm broadcasts and notification dismissals
 * go to SensorStatusReceiver, while onHandleWork compares the sensor's start, warm-up end and
 * expiry times with the current time, posts or cancels the tagged notifications, and schedules the
 * next alarm for when the displayed count would change. A preference store holds a notification
 * type, written when a notification is dismissed or reset, so later runs can skip reposting it.
 * The injected fields are set only at the start of onHandleWork; the static intent helpers need
 * just a Context.
 */
package com.torvodor.app.services;

import androidx.core.app.JobIntentService;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.renrorix.flashglucose.sensorabstractionservice.User;
import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.receivers.SensorStatusReceiver;
import com.torvodor.app.types.SAS;
import com.torvodor.app.types.SensorNotificationType;
import com.torvodor.app.types.SensorState;
import com.torvodor.app.ui.common.DataMigrationActivity;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;

import unnamed.AppSetting;
import unnamed.AppDatabase2;
import unnamed.AppUtils2;
import unnamed.HomeIntents;
import unnamed.Interactor;
import unnamed.Logger2;
import unnamed.NoTrackCrashLogger;
import unnamed.NotificationBuilder;
import unnamed.NotificationRunnable;
import unnamed.GlucoseAlarmController;
import unnamed.PrefsReader;
import unnamed.PreferenceWriter;
import unnamed.TimeFormatter;
import unnamed.SensorTerminationReporter;
import unnamed.TextEditor;
import unnamed.TimeUtils;
import unnamed.ValueProvider;

public class SensorAlarmService extends JobIntentService {
    public static final int defaultFlags;

    /**
     * These fields are filled by App.appComponent.inject at the top of onHandleWork, so instance
     * methods that use them are only meaningful after that call.
     */
    public TimeOsFunctions timeOsFunctions;
    public NotificationManager notificationManager;
    public AlarmManager alarmManager;
    public GlucoseAlarmController signalLossConfig;
    public ValueProvider sasProvider;
    /**
     * Read and written through a PreferenceWriter cast; holds the last SensorNotificationType the
     * user dismissed, or NONE after a reset, and gates reposting of the ready and expiring
     * notifications.
     */
    public Interactor sensorNotificationStore;
    public AppDatabase2 appDatabase;
    public ValueProvider serviceEnabledSetting;

    static {
        defaultFlags = 0;
    }

    /**
     * JobIntentService requires one job id per service class, so every enqueue for this service
     * must keep using 1001.
     */
    public static void startSensorAlarm(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, SensorAlarmService.class, 1001, intent);
    }

    /**
     * The repeating status alarm; scheduleAlarm and the ENDED branch rebuild this same intent to
     * cancel it, which works because PendingIntent matching compares action and component, not
     * extras.
     */
    public static PendingIntent createAlarmIntent(Context context) {
        final Intent intent = new Intent(context, SensorStatusReceiver.class);
        intent.setAction("com.jaldalin.app.cn.action.SENSOR_ALARM");
        intent.putExtra("intent-build-identifier", "2.13.0");
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Shared base for every status notification: tapping opens the home screen with the
     * notification type, and dismissing broadcasts DELETE with the same type, which the DELETE
     * branch of onHandleWork records in the store.
     */
    public static TextEditor createSensorNotificationBuilder(Context context, SensorNotificationType sensorNotificationType) {
        final TextEditor notificationBuilder = new TextEditor(context, "sensorStatusChannelId");
        notificationBuilder.notification.icon = R.drawable.ic_stat_notify_sensor_grey;
        final Intent homeIntent = HomeIntents.createIntent(context);
        homeIntent.putExtra("intent-build-identifier", "2.13.0");
        homeIntent.putExtra("com.jaldalin.app.cn.extras.SENSOR_NOTIFICATION_TYPE", sensorNotificationType.getSerializedValue());
        final PendingIntent activity = PendingIntent.getActivity(context, 1001, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.contentIntent = activity;
        notificationBuilder.setFlag(8, true);
        // The type extra is what lets onHandleWork tell which notification was swiped away.
        final Intent intent = new Intent(context, SensorStatusReceiver.class);
        intent.putExtra("com.jaldalin.app.cn.extras.SENSOR_NOTIFICATION_TYPE", sensorNotificationType.getSerializedValue());
        intent.setAction("android.intent.action.DELETE");
        intent.putExtra("intent-build-identifier", "2.13.0");
        final PendingIntent broadcast = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.notification.deleteIntent = broadcast;
        return notificationBuilder;
    }

    /**
     * Targets this service directly; with ignoreNotification true the SensorActive notification is
     * left in place while all other status notifications are cancelled.
     */
    public static Intent createClearedIntent(Context context, Boolean ignoreNotification) {
        final Intent action = new Intent(context, SensorAlarmService.class).setAction("com.jaldalin.app.cn.action.SENSOR_TERMINATED_CLEARED");
        action.putExtra("Ignore_notification", ignoreNotification);
        return action;
    }

    /**
     * Uses a different action from createAlarmIntent, so despite the shared request code the two
     * alarms are distinct PendingIntents and cancelling one leaves the other.
     */
    public static PendingIntent createTerminationAlarmIntent(Context context) {
        final Intent intent = new Intent(context, SensorStatusReceiver.class);
        intent.setAction("com.jaldalin.app.cn.action.SENSOR_TERMINATION_ALARM");
        intent.putExtra("intent-build-identifier", "2.13.0");
        return PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final void onHandleWork(Intent intent) {
        // Must run before any field is touched; every early return below happens after it.
        App.appComponent.inject(this);
        try {
            Logger2.debug("Got intent %s", intent.getAction() + " [last = " + ((PreferenceWriter) sensorNotificationStore).store.readPreference() + "]");
            // The setting, a pending data migration or no selected sensor each end the run without
            // touching notifications or alarms.
            Boolean bool = (Boolean) this.serviceEnabledSetting.get();
            if (!bool) {
                return;
            }

            if (DataMigrationActivity.hasPendingMigration(this))
                return;
            final Sensor<DateTime> currentlySelectedSensor = ((SAS) sasProvider.get()).getCurrentlySelectedSensor();
            if (currentlySelectedSensor == null) {
                return;
            }
            final DateTime now = TimeUtils.now(this.timeOsFunctions);
            // All three sensor times are wrapped as Joda DateTimes so the between-calculations
            // below can use them.
            final DateTime expireTime = new DateTime(currentlySelectedSensor.getExpireTime());
            final DateTime warmupEndTime = new DateTime(currentlySelectedSensor.getWarmupEndTime());
            final DateTime startTime = new DateTime(currentlySelectedSensor.getSensorStartTime());
            // Expired once the expiry time has passed or a scan showed the sensor ended early
            final boolean expired = now.isAfter(expireTime) || SensorState.didSensorEndEarlyViaScan(currentlySelectedSensor);
            final boolean after = now.isAfter(warmupEndTime);
            // Logged for diagnosis and used below only to detect ENDED.
            final SensorState state = SensorState.getState(currentlySelectedSensor, this.timeOsFunctions);
            Logger2.debug("Sensor expired = " + expired + ", ready = " + after + ", state [" + state.name() + "]");

            // DELETE and SENSOR_ACTIVATED fall through to the time-based evaluation after this
            // chain; the cleared, terminated and termination-alarm actions return before it.
            if ("android.intent.action.DELETE".equals(intent.getAction())) {
                final SensorNotificationType deserializeValue = SensorNotificationType.deserializeValue(intent.getIntExtra("com.jaldalin.app.cn.extras.SENSOR_NOTIFICATION_TYPE", 0));
                // Storing the dismissed type stops the matching notification from being reposted
                // on later runs while it stays the current stage.
                Logger2.info("Notification dismissed for %s", deserializeValue.name());
                ((PreferenceWriter) sensorNotificationStore).setValue(deserializeValue);
            }
            else if ("com.jaldalin.app.cn.action.SENSOR_ACTIVATED".equals(intent.getAction())) {
                // Resetting the store to NONE and cancelling every tag lets the evaluation below
                // post the new sensor's warm-up notification from scratch.
                Logger2.info("New sensor activated, resetting notifications");
                ((PreferenceWriter) sensorNotificationStore).setValue(SensorNotificationType.NONE);
                notificationManager.cancel("SensorWarmup", 0);
                notificationManager.cancel("SensorActive", 0);
                notificationManager.cancel("SensorExpired", 0);
                notificationManager.cancel("SensorExpiring60Minutes", 0);
                notificationManager.cancel("SensorExpiring1Day", 0);
                notificationManager.cancel("SensorExpiring3Day", 0);
                notificationManager.cancel("SensorTerminated", 0);
                new Handler(this.getBaseContext().getMainLooper()).post(new NotificationRunnable(this, 2));
                new Handler(this.getBaseContext().getMainLooper()).post(new NotificationRunnable(this, 3));
            }
            else if ("com.jaldalin.app.cn.action.SENSOR_TERMINATED_CLEARED".equals(intent.getAction())) {
                // Defaults to false, so a cleared intent without the extra also removes
                // SensorActive.
                final boolean booleanExtra = intent.getBooleanExtra("Ignore_notification", false);
                Logger2.info("Sensor terminated cleared, ignore notification " + booleanExtra);
                notificationManager.cancel("SensorWarmup", 0);
                if (!booleanExtra) {
                    notificationManager.cancel("SensorActive", 0);
                }
                notificationManager.cancel("SensorExpired", 0);
                notificationManager.cancel("SensorExpiring60Minutes", 0);
                notificationManager.cancel("SensorExpiring1Day", 0);
                notificationManager.cancel("SensorExpiring3Day", 0);
                notificationManager.cancel("SensorTerminated", 0);
                return;
            }
            else if ("com.jaldalin.app.cn.action.SENSOR_TERMINATED".equals(intent.getAction())) {
                Logger2.info("Sensor terminated early, resetting notifications");
                // Without the Streaming feature the terminated notification is never shown.
                if (!App.countryConfig.hasFeature(AppSetting.Streaming)) {
                    return;
                }
                // The old terminated notification is cancelled before the new one is posted.
                notificationManager.cancel("SensorTerminated", 0);
                notificationManager.notify("SensorTerminated", 0, this.buildTerminatedNotification());
                new Handler(this.getBaseContext().getMainLooper()).post(new NotificationRunnable(this, 4));
                // Only with the signal-loss alarm enabled is a redisplay queued five minutes out,
                // and the signal-loss check timer is disarmed so it does not run alongside it.
                if (GlucoseAlarmController.settings.signalLossAlarmEnabled) {
                    Logger2.debug("Signal loss alarm enabled so schedule redisplay");
                    this.scheduleTerminationAlarm();
                    this.signalLossConfig.unArmTimerToCheckSignalLoss();
                }
                return;
            }
            else if ("com.jaldalin.app.cn.action.SENSOR_TERMINATION_ALARM".equals(intent.getAction())) {
                // Reposts for as long as PrefsReader reports that acknowledgement is still needed;
                // the next redisplay is queued only when the signal-loss alarm is enabled,
                // otherwise this is the last one.
                if (PrefsReader.isNeedSensorTerminatedNotification(this.getApplicationContext())) {
                    if (GlucoseAlarmController.settings.signalLossAlarmEnabled) {
                        Logger2.debug("Signal loss alarm enabled so schedule redisplay");
                        this.scheduleTerminationAlarm();
                    }
                    Logger2.debug("Still waiting for user acknowledgement so reschedule");
                    notificationManager.cancel("SensorTerminated", 0);
                    notificationManager.notify("SensorTerminated", 0, this.buildTerminatedNotification());
                }
                return;
            }
            // Precedence is expired, then ENDED, then warm-up finished, then still warming up; an
            // early end found by a scan counts as expired.
            if (expired) {
                // Reported on every run that finds the sensor expired, before the checks below.
                SensorTerminationReporter.reportSensorEnded(this.getBaseContext(), this.appDatabase, currentlySelectedSensor, false, null);
                notificationManager.cancel("SensorWarmup", 0);
                notificationManager.cancel("SensorActive", 0);
                notificationManager.cancel("SensorExpiring60Minutes", 0);
                notificationManager.cancel("SensorExpiring1Day", 0);
                notificationManager.cancel("SensorExpiring3Day", 0);
                // Skipped while the store already holds EXPIRED, i.e. after the user dismissed the
                // expired notification.
                if (((PreferenceWriter) sensorNotificationStore).store.readPreference() != SensorNotificationType.EXPIRED) {
                    Logger2.info("Posting expired notification for %s", expireTime);
                    // An early end found by a scan gets no expired notification here; the other
                    // notifications are already cancelled.
                    if (SensorState.didSensorEndEarlyViaScan(currentlySelectedSensor)) {
                        return;
                    }

                    notificationManager.notify("SensorExpired", 0, this.buildExpiredNotification());
                    this.showExpiredNotification();
                }
            }
            else if (state == SensorState.ENDED) {
                // No alarm is scheduled in this branch and the pending one is cancelled, so the
                // service is not woken again by the status alarm.
                notificationManager.cancel("SensorWarmup", 0);
                notificationManager.cancel("SensorActive", 0);
                notificationManager.cancel("SensorExpiring60Minutes", 0);
                notificationManager.cancel("SensorExpiring1Day", 0);
                notificationManager.cancel("SensorExpiring3Day", 0);
                alarmManager.cancel(createAlarmIntent(this));
            }
            else if (after) {
                notificationManager.cancel("SensorWarmup", 0);
                // Joda between-calculations truncate toward zero, so 2 days 5 hours left gives
                // days 2, hours 53 and minutes 3180.
                final int days = Days.daysBetween(now, expireTime).getDays();
                final int hours = Hours.hoursBetween(now, expireTime).getHours();
                final int minutes = Minutes.minutesBetween(now, expireTime).getMinutes();
                final long millisLeft = expireTime.getMillis() - now.getMillis();
                // Example: 45 min 30 s left gives minutes 45, the notification says 46 minutes,
                // and the alarm fires at expiry minus 45 minutes, 30 s from now, when the count
                // drops. This branch reposts on every run, ignoring the store.
                if (millisLeft <= TimeUnit.MINUTES.toMillis(60L)) {
                    Logger2.info("Posting sensor ending notification expires in %d minutes for %s", minutes, expireTime);
                    notificationManager.cancel("SensorExpiring1Day", 0);
                    notificationManager.cancel("SensorExpiring3Day", 0);
                    notificationManager.notify("SensorExpiring60Minutes", 0, this.buildExpiresInMinutesNotification(minutes + 1));
                    this.scheduleAlarm(expireTime.minusMinutes(minutes));
                }
                else if (millisLeft <= TimeUnit.HOURS.toMillis(24L)) {
                    // Covers more than 60 minutes up to 24 hours; example: 5 h 20 min left gives
                    // hours 5, the text says 6 hours, and the alarm is set 20 minutes from now.
                    Logger2.info("Processing %s", SensorNotificationType.EXPIRES_1DAY);
                    if (((PreferenceWriter) sensorNotificationStore).store.readPreference() != SensorNotificationType.EXPIRES_1DAY) {
                        Logger2.info("Posting sensor ending notification expires in %d hours for %s", hours, warmupEndTime);
                        notificationManager.cancel("SensorExpiring60Minutes", 0);
                        notificationManager.cancel("SensorExpiring3Day", 0);
                        notificationManager.notify("SensorExpiring1Day", 0, this.buildExpiresInHoursNotification(hours + 1));
                    }
                    // The alarm is rescheduled even when the store suppressed the repost, so the
                    // countdown keeps being checked.
                    this.scheduleAlarm(expireTime.minusHours(hours));
                }
                else if (millisLeft <= TimeUnit.DAYS.toMillis(3L)) {
                    // Covers more than 24 hours up to 3 days; example: 2 days 5 hours left gives
                    // days 2, text says 3 days, alarm 5 hours from now.
                    Logger2.info("Processing %s", SensorNotificationType.EXPIRES_3DAYS);
                    if (((PreferenceWriter) sensorNotificationStore).store.readPreference() != SensorNotificationType.EXPIRES_3DAYS) {
                        Logger2.info("Posting sensor ending notification expires in %d days for %s", days, warmupEndTime);
                        notificationManager.cancel("SensorExpiring60Minutes", 0);
                        notificationManager.cancel("SensorExpiring1Day", 0);
                        notificationManager.notify("SensorExpiring3Day", 0, this.buildExpiresInDaysNotification(days + 1));
                    }
                    this.scheduleAlarm(expireTime.minusDays(days));
                }
                else {
                    Logger2.info("No sensors nearing expiration");
                    // Negative is impossible here because this branch runs only after warm-up has
                    // ended.
                    final int minutesSinceWarmup = Minutes.minutesBetween(warmupEndTime, now).getMinutes();
                    // The ready notification is offered only in the first 5 minutes after warm-up
                    // and only if the store does not already hold READY; later runs just schedule
                    // the next check.
                    if (((PreferenceWriter) sensorNotificationStore).store.readPreference() != SensorNotificationType.READY && minutesSinceWarmup < 5) {
                        Logger2.info("Posting ready notification expires in %d days for %s", days, warmupEndTime);
                        final User user = ((SAS) this.sasProvider.get()).getCurrentlySelectedSensor().getUser();
                        // Looks for any reading within 2 minutes either side of the warm-up end,
                        // in local time.
                        final boolean hasReadings = ((SAS) this.sasProvider.get()).getCurrentGlucoseReadings(user, warmupEndTime.minusMinutes(2), warmupEndTime.plusMinutes(2), TimestampType.LOCAL).size() > 0;
                        Logger2.debug("Delay ready notification, in streaming [" + App.inStreamingMode + "], within 1 min of warmup [" + (minutesSinceWarmup < 1) + "], no data [" + !hasReadings + "]");
                        // While streaming, wait briefly for the first readings before announcing readiness
                        if (App.inStreamingMode && minutesSinceWarmup < 1 && !hasReadings) {
                            Logger2.debug("Delay, check again at " + warmupEndTime.plusMinutes(1).toString());
                            // Rechecking one minute after warm-up end also ends the delay, since
                            // minutesSinceWarmup will then be at least 1.
                            this.scheduleAlarm(warmupEndTime.plusMinutes(1));
                        }
                        else {
                            Logger2.warn("Present the notification");
                            notificationManager.notify("SensorActive", 0, this.buildReadyNotification());
                            new Handler(this.getBaseContext().getMainLooper()).post(new NotificationRunnable(this, 0));
                            // Example: 13 days 4 hours left gives days 13, so the alarm fires 4
                            // hours from now, when the day count drops.
                            this.scheduleAlarm(expireTime.minusDays(days));
                        }
                    }
                    else {
                        // Same schedule as after posting, so a suppressed or late ready
                        // notification still leaves the daily check running.
                        this.scheduleAlarm(expireTime.minusDays(days));
                    }
                }
            }
            else {
                if (state != SensorState.ENDED) {
                    ((PreferenceWriter) sensorNotificationStore).setValue(SensorNotificationType.NONE);
                    // Example: 37 min 40 s to ready gives 37, the notification says 38 minutes,
                    // and the alarm is set at warm-up end minus 37 minutes, 40 s from now.
                    final int minutesToReady = Minutes.minutesBetween(now, warmupEndTime).getMinutes();
                    Logger2.info("Posting warming up notification ready in %d minutes for %s", minutesToReady, startTime);
                    notificationManager.notify("SensorWarmup", 0, this.buildWarmupNotification(minutesToReady + 1, warmupEndTime.toDate()));
                    this.scheduleAlarm(warmupEndTime.minusMinutes(minutesToReady));
                }
            }
        } catch (final Exception e) {
            // Failures are logged and recorded but not rethrown, so a run that throws schedules no
            // further alarm.
            Logger2.error("Error processing intent " + e.getMessage());
            NoTrackCrashLogger.recordException(e, "Error processing intent " + e.getMessage());
        }
    }

    /**
     * count arrives as days plus one from onHandleWork and selects the plural form as well as
     * being formatted into it.
     */
    public final Notification buildExpiresInDaysNotification(final int count) {
        final String quantityString = this.getResources().getQuantityString(R.plurals.sensorExpiresInDays, count, new Object[] { count });
        final TextEditor notificationBuilder = createSensorNotificationBuilder(this, SensorNotificationType.EXPIRES_3DAYS);
        notificationBuilder.setTicker(this.getString(R.string.sensorEndingSoon));
        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequence(this.getString(R.string.sensorEndingSoon));
        notificationBuilder.setContentText(quantityString);
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setFlag(16, true);
        return notificationBuilder.build();
    }

    public final Notification buildExpiresInHoursNotification(final int count) {
        String text = this.getResources().getQuantityString(R.plurals.sensorExpiresInHours, count, new Object[] { count });
        final int expiresIn24Hours = 24;
        // count 24 happens with just under 24 hours left (23 h 30 min gives hours 23, plus one),
        // and the text then reads as one day instead of 24 hours.
        if (expiresIn24Hours == count) {
            text = this.getResources().getQuantityString(R.plurals.sensorExpiresInDays, 1, new Object[] { 1 });
        }
        final TextEditor notificationBuilder = createSensorNotificationBuilder(this, SensorNotificationType.EXPIRES_1DAY);
        notificationBuilder.setTicker(this.getString(R.string.sensorEndingSoon));
        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequence(this.getString(R.string.sensorEndingSoon));
        notificationBuilder.setContentText(text);
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setFlag(16, true);
        return notificationBuilder.build();
    }

    public final Notification buildExpiresInMinutesNotification(final int count) {
        String text = this.getResources().getQuantityString(R.plurals.sensorExpiresInMins, count, new Object[] { count });
        // count 60 happens with 59 to 60 minutes left, and the text then reads as one hour.
        if (60 == count) {
            text = this.getResources().getQuantityString(R.plurals.sensorExpiresInHours, 1, new Object[] { 1 });
        }
        final TextEditor notificationBuilder = createSensorNotificationBuilder(this, SensorNotificationType.EXPIRES_1HOUR);
        notificationBuilder.setTicker(this.getString(R.string.sensorEndingSoon));
        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequence(this.getString(R.string.sensorEndingSoon));
        notificationBuilder.setContentText(text);
        notificationBuilder.setFlag(2, true);
        notificationBuilder.setDefaults(-1);
        return notificationBuilder.build();
    }

    public final Notification buildExpiredNotification() {
        final TextEditor notificationBuilder = createSensorNotificationBuilder(this, SensorNotificationType.EXPIRED);
        notificationBuilder.setTicker(this.getString(R.string.sensorExpired));
        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequence(this.getString(R.string.sensorExpired));
        notificationBuilder.setContentText(this.getString(R.string.sensorExpiredContent));
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setFlag(16, true);
        return notificationBuilder.build();
    }

    public final Notification buildReadyNotification() {
        final TextEditor notificationBuilder = createSensorNotificationBuilder(this, SensorNotificationType.READY);
        notificationBuilder.setTicker(this.getString(R.string.sensorReady));
        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequence(this.getString(R.string.sensorReady));
        notificationBuilder.setContentText(this.getString(R.string.sensorReadyContent));
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setFlag(16, true);
        return notificationBuilder.build();
    }

    /**
     * Posted only from the terminated and termination-alarm branches of onHandleWork.
     */
    public final Notification buildTerminatedNotification() {
        final TextEditor notificationBuilder = createSensorNotificationBuilder(this, SensorNotificationType.TERMINATED);
        notificationBuilder.setTicker(this.getString(R.string.error_sensor_terminated_title));
        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequence(this.getString(R.string.error_sensor_terminated_title));
        notificationBuilder.setContentText(this.getString(R.string.error_sensor_terminated_msg));
        notificationBuilder.priority = 4;
        notificationBuilder.groupKey = "errorsChannelId";
        notificationBuilder.setFlag(8, true);
        notificationBuilder.setFlag(16, true);
        // Overrides the status channel set by createSensorNotificationBuilder, so this
        // notification goes out on the signal-loss alarm channel.
        notificationBuilder.channelId = "signalLossAlarmChannelId";
        return notificationBuilder.build();
    }

    public final Notification buildWarmupNotification(final int count, final Date date) {
        CharSequence charSequence;
        // Up to 60 minutes shows a minute countdown; beyond that, the clock time of the warm-up
        // end formatted by TimeFormatter.
        if (60 >= count) {
            charSequence = this.getResources().getQuantityString(R.plurals.sensorReadyInMins, count, new Object[]{count});
        }
        else {
            charSequence = new StringBuilder(this.getResources().getString(R.string.sensorReadyAt) + " ").append((Object) TimeFormatter.formatTime(this, new DateTime(date))).toString();
        }
        final TextEditor notificationBuilder = createSensorNotificationBuilder(this, SensorNotificationType.WARMUP);
        notificationBuilder.setTicker(this.getString(R.string.sensorActivated));
        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequence(this.getString(R.string.sensorActivated));
        notificationBuilder.setContentText(charSequence);
        notificationBuilder.setFlag(2, true);
        return notificationBuilder.build();
    }

    /**
     * The work is posted to the main looper, so it runs on the main thread after this call
     * returns.
     */
    public final void showExpiredNotification() {
        new Handler(this.getBaseContext().getMainLooper()).post(new NotificationRunnable(this, 1));
    }

    /**
     * Cancelling first keeps at most one status alarm pending; the new trigger time replaces any
     * earlier one.
     */
    public final void scheduleAlarm(final DateTime dateTime) {
        this.alarmManager.cancel(createAlarmIntent(this));
        AppUtils2.INSTANCE.scheduleAlarm(this, "scheduleAlarm", createAlarmIntent(this), dateTime.getMillis());
    }

    public final void scheduleTerminationAlarm() {
        this.alarmManager.cancel(createTerminationAlarmIntent(this));
        // Each redisplay is five minutes after the moment this runs, and cancelling first means
        // repeated calls never stack alarms.
        final DateTime alarmTime = DateTime.now().plusMinutes(5);
        Logger2.info("Scheduling termination alarm for %s", alarmTime);
        AppUtils2.INSTANCE.scheduleAlarm(this, "scheduleTerminationAlarm", createTerminationAlarmIntent(this), alarmTime.getMillis());
    }
}
