/*
 * Keeps stored timers and alarms in step with the clock: it shows notifications for expired ones,
 * then advances, resets or removes them, and arms one exact system alarm for the earliest pending
 * expiry. Each handle* entry point changes and saves an entity on the shared scope, then calls
 * processExpiredReminders. That method is the single place where rescheduling happens. Injected
 * fields are filled during construction. Work only runs once a caller assigns scope, and destroy
 * cancels it.
 */
package com.torvodor.app.ui.reminders

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.database.AlarmEntity
import com.torvodor.app.database.TimerEntity
import com.torvodor.app.receivers.ReminderStatusReceiver
import com.torvodor.app.types.TimerType

import java.sql.SQLException
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.MutableDateTime
import unnamed.AppComponent
import unnamed.HomeIntents
import timber.log.Timber
import unnamed.ReminderDao
import unnamed.TimeUtils

class ReminderService {

    @Inject
    @JvmField
    var reminderDao: ReminderDao? = null

    @Inject
    @JvmField
    var notificationManager: NotificationManager? = null

    @Inject
    @JvmField
    var timeZoneSource: TimeOsFunctions? = null

    /**
     * Unlike the nullable injected fields, reading this before injection has set it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var alarmManager: AlarmManager

    /**
     * Not injected; it must be assigned from outside. While it is null, launch drops its block, so
     * every handle* call and processExpiredReminders do nothing.
     */
    @JvmField
    var scope: CoroutineScope? = null

    init {
        // Injection runs inside init, so the app component must already exist when this class is
        // constructed. The cast throws if appComponent is not an AppComponent.
        Timber.i("calling ReminderService::init; ref=$this")

        (App.appComponent as AppComponent).inject(this)
    }

    fun destroy() {
        Timber.i("calling ReminderService::destroy; ref=$this")
        scope?.cancel("calling ReminderService::destroy; ref=$this")
        // Clearing the field after cancelling makes later launch calls no-ops instead of starting
        // work in a cancelled scope.
        scope = null
    }

    // Next occurrence of the alarm time after now; repeating alarms search the coming week for an enabled weekday.
    fun computeNextAlarmTime(r: AlarmEntity): DateTime {
        // A null timeZoneSource passes a null zone, which Joda treats as the default zone.
        val localTime = r.alarmTime.toDateTimeToday(timeZoneSource?.let { DateTimeZone.forTimeZone(it.getCurrentTimeZone()) })

        val now = TimeUtils.currentDateTime(timeZoneSource)
        val dt = MutableDateTime(localTime)
        dt.hourOfDay = localTime.hourOfDay
        dt.minuteOfHour = localTime.minuteOfHour

        if (r.isRepeating()) {
            // The end bound is inclusive, so eight candidate days are checked. Example: today is
            // Monday, 07:00 has passed and only Monday is enabled; the loop reaches next Monday
            // 07:00, which equals endTime and is returned. If no day matches, the loop ends one
            // day past endTime and that value is returned.
            val endTime = localTime.plusWeeks(1)

            while (dt.isBefore(endTime) || dt.isEqual(endTime)) {
                val day = dt.dayOfWeek

                // An enabled weekday is skipped when its time is not after now, so a time already
                // passed today moves to a later matching day.
                if (dt.isAfter(now)) {
                    val match = when (day) {
                        DateTimeConstants.MONDAY -> r.repeatMonday
                        DateTimeConstants.TUESDAY -> r.repeatTuesday
                        DateTimeConstants.WEDNESDAY -> r.repeatWednesday
                        DateTimeConstants.THURSDAY -> r.repeatThursday
                        DateTimeConstants.FRIDAY -> r.repeatFriday
                        DateTimeConstants.SATURDAY -> r.repeatSaturday
                        DateTimeConstants.SUNDAY -> r.repeatSunday
                        else -> false
                    }

                    if (match) {
                        break
                    }
                }

                dt.addDays(1)
            }
        } else {
            // Example: at 09:00 an 08:30 alarm becomes tomorrow 08:30. A time exactly equal to now
            // is not before now, so now is returned.
            if (dt.isBefore(now)) dt.addDays(1)
        }

        return dt.toDateTime()
    }

    fun showReminderNotification(context: Context, titleId: Int, iconRes: Int, item: Parcelable, tag: String) {
        // The entity's id doubles as the notification id. Any other Parcelable gets blank text and
        // id 0.
        val (title, reminderId) = when (item) {
            is TimerEntity -> item.label to item.id
            is AlarmEntity -> item.label to item.id
            else -> context.getString(R.string.blank) to 0
        }

        val builder = NotificationCompat.Builder(context, "scheduledRemindersChannelId").apply {
            setColor(Color.WHITE)
            setTicker(context.getString(titleId))
            setSmallIcon(iconRes)
            setContentTitle(context.getString(titleId))
            setContentText(title)

            // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder notification share one
            // PendingIntent, and its REMINDER extra is replaced by the latest item.
            HomeIntents.createIntent(context).putExtra("com.jaldalin.app.cn.extras.REMINDER", item).let {
                setContentIntent(
                    PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }

            setAutoCancel(true)
            priority = NotificationCompat.PRIORITY_HIGH
            setDefaults(Notification.DEFAULT_LIGHTS)
        }

        // Tag and id together key the notification, so a timer and an alarm with equal ids do not
        // replace each other.
        notificationManager?.notify(tag, reminderId, builder.build())
    }

    fun processExpiredReminders(context: Context) {
        // The three phases have separate try blocks, so an SQLException while notifying or
        // re-aligning still lets the wake-up rescheduling run.
        launch {
            try {
                reminderDao?.let { dao ->
                    dao.queryExpiredTimers().forEach {
                        // Disabled expired timers are left untouched in storage.
                        if (it.enabled) {
                            showReminderNotification(
                                context,
                                R.string.timerExpired,
                                R.drawable.ic_timer_notif,
                                it,
                                "TimerExpiration"
                            )

                            // Automatic timers are kept but cleared so handleStartAutoTimer can
                            // restart them. Other timers are deleted once they have fired.
                            if (it.type == TimerType.AUTOMATIC) {
                                it.startDateTime = null
                                it.expireDateTime = null
                                dao.updateTimer(it)
                            } else {
                                dao.deleteTimer(it)
                            }
                        }
                    }
                }
            } catch (e: SQLException) {
                Timber.e(e)
            }

            try {
                reminderDao?.let { dao ->
                    // Re-align alarms whose stored expiry no longer matches their local alarm time (time zone change)
                    dao.queryAlarms().forEach {
                        if (it.enabled) {
                            val expireDateTime = it.expireDateTime
                            if (expireDateTime != null) {
                                val timeNow = TimeUtils.currentDateTime(timeZoneSource)
                                // This compares the stored expiry's wall-clock time in the current
                                // zone with the alarm time. Example: an 08:00 alarm stored as
                                // 08:00 at UTC+1 reads 09:00 after a move to UTC+2, so it is
                                // re-aligned.
                                if (expireDateTime.withZone(timeNow?.zone).toLocalTime() != it.alarmTime) {
                                    // A one-shot alarm whose local time has not yet come later
                                    // than now today is disabled rather than moved to tomorrow.
                                    if (!it.isRepeating() && !it.alarmTime.isAfter(timeNow?.toLocalTime())) {
                                        Timber.i("Clearing reminder that expired during TZ change")
                                        it.enabled = false
                                        it.expireDateTime = null
                                    } else {
                                        val nextTime = computeNextAlarmTime(it)
                                        Timber.i("Updating reminder from %s to %s",
                                            expireDateTime,
                                            nextTime)
                                        it.expireDateTime = nextTime
                                    }

                                    dao.updateAlarm(it)
                                }
                            }
                        }
                    }

                    dao.queryExpiredAlarms().forEach {
                        if (it.enabled) {
                            showReminderNotification(
                                context,
                                R.string.reminder,
                                R.drawable.ic_stat_notify_reminder_white,
                                it,
                                "AlarmExpiration"
                            )

                            // Repeating alarms move to the next enabled weekday strictly after
                            // now, so the same occurrence is not notified twice.
                            if (it.isRepeating()) {
                                it.expireDateTime = computeNextAlarmTime(it)
                            } else {
                                it.enabled = false
                                it.expireDateTime = null
                            }

                            dao.updateAlarm(it)
                        }
                    }
                }
            } catch (e: SQLException) {
                Timber.e(e)
            }

            try {
                reminderDao?.let { dao ->
                    var nextDt: DateTime? = null

                    val activeTimers = ArrayList(dao.queryTimers())
                    val activeAlarms = ArrayList(dao.queryAlarms())

                    // Earliest pending expiry among enabled timers and all alarms
                    activeTimers.forEach {
                        if (it.enabled && it.expireDateTime != null && (nextDt == null || it.expireDateTime!!.isBefore(nextDt))) {
                            nextDt = it.expireDateTime
                        }
                    }
                    activeAlarms.forEach {
                        // Alarms are not filtered on enabled here; the paths in this class that
                        // disable an alarm also clear its expiry.
                        if (it.expireDateTime != null && (nextDt == null || it.expireDateTime!!.isBefore(nextDt))) {
                            nextDt = it.expireDateTime
                        }
                    }

                    // The same action, component and request code yield the same PendingIntent
                    // each time, which lets the cancel below remove the previously armed alarm.
                    val pi = PendingIntent.getBroadcast(
                        context, 0,
                        Intent(context, ReminderStatusReceiver::class.java)
                            .setAction("com.jaldalin.app.cn.action.REMINDER_EXPIRED")
                            .putExtra("intent-build-identifier", "2.13.0"),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    // It always cancels first, so when nothing is pending no stale wake-up stays
                    // armed.
                    alarmManager.cancel(pi)

                    nextDt?.let {
                        // RTC_WAKEUP takes wall-clock millis. If nextDt is already past, the
                        // system delivers the broadcast promptly.
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, it.millis, pi)
                    }
                }
            } catch (e: SQLException) {
                Timber.e(e)
            }
        }
    }

    fun handleSetTimer(context: Context, item: TimerEntity?) {
        launch {
            val timeNow = TimeUtils.currentDateTime(timeZoneSource)

            if (item != null && item.enabled) {
                // A running timer without an expiry gets now + duration − elapsed. Example: 30 min
                // duration, started 10 min ago gives expiry now + 20 min. If the duration has
                // already elapsed, the expiry stays null.
                if (item.startDateTime != null && item.expireDateTime == null) {
                    val elapsedDuration = Duration(item.startDateTime, timeNow)

                    if (item.duration.isLongerThan(elapsedDuration)) {
                        item.expireDateTime = timeNow?.plus(item.duration)?.minus(elapsedDuration)
                    }
                } else if (item.isRepeating() && item.expireDateTime != null && item.expireDateTime!!.isBefore(timeNow)) {
                    item.expireDateTime = null
                }
            }

            try {
                // The item is saved even when it is null or disabled; only the expiry adjustments
                // above depend on those checks.
                reminderDao?.saveTimer(item)
            } catch (e: SQLException) {
                Timber.e(e)
            }

            processExpiredReminders(context)
        }
    }

    fun handleDeleteReminder(context: Context, item: Parcelable) {
        launch {
            when (item) {
                is TimerEntity -> {
                    // Automatic timers are never deleted here, but rescheduling still runs.
                    if (item.type != TimerType.AUTOMATIC) {
                        try {
                            reminderDao?.deleteTimer(item)
                        } catch (e: SQLException) {
                            Timber.e(e)
                        }
                    }
                }
                is AlarmEntity -> {
                    try {
                        reminderDao?.deleteAlarm(item)
                    } catch (e: SQLException) {
                        Timber.e(e)
                    }
                }
            }

            processExpiredReminders(context)
        }
    }

    fun handleSetAlarm(context: Context, item: Parcelable) {
        launch {
            // A Parcelable that is not an AlarmEntity leaves reminder null, and null is what
            // saveAlarm receives.
            val reminder = item as? AlarmEntity

            // An enabled alarm gets its next occurrence; a disabled one loses its expiry, so the
            // scheduler ignores it.
            if (reminder?.enabled == true) {
                reminder.expireDateTime = computeNextAlarmTime(reminder)
            } else {
                reminder?.expireDateTime = null
            }

            try {
                reminderDao?.saveAlarm(reminder)
            } catch (e: SQLException) {
                Timber.e(e)
            }

            processExpiredReminders(context)
        }
    }

    fun handleStartAutoTimer(normalReading: Boolean, context: Context) {
        launch {
            var action = "com.jaldalin.app.cn.action.REMINDER_START_AUTO_TIMER"
            var reminder: TimerEntity? = null

            try {
                reminder = reminderDao?.findTimerByType(TimerType.AUTOMATIC)
            } catch (e: SQLException) {
                Timber.e(e)
            }

            if (reminder != null) {
                // The previous expiry notification is dismissed and the timer restarts from now.
                // With expiry null, handleSetTimer computes it as about now + duration.
                notificationManager?.cancel("TimerExpiration", reminder.id)
                reminder.startDateTime = TimeUtils.currentDateTime(timeZoneSource)
                reminder.expireDateTime = null
                action = "com.jaldalin.app.cn.action.REMINDER_SET_TIMER"
            }

            if (normalReading) {
                try {
                    reminderDao?.apply {
                        // A normal reading removes the LOW_GLUCOSE and HIGH_GLUCOSE timers.
                        findTimerByType(TimerType.LOW_GLUCOSE).let { deleteTimer(it) }
                        findTimerByType(TimerType.HIGH_GLUCOSE).let { deleteTimer(it) }
                    }
                } catch (e: SQLException) {
                    Timber.e(e)
                }
            }

            // The action string only selects the branch here and is never sent: a found automatic
            // timer goes through handleSetTimer, otherwise only rescheduling runs.
            when (action) {
                "com.jaldalin.app.cn.action.REMINDER_START_AUTO_TIMER" -> processExpiredReminders(context)
                "com.jaldalin.app.cn.action.REMINDER_SET_TIMER" -> handleSetTimer(context, reminder)
            }
        }
    }

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        // Calls from inside a launched block, such as processExpiredReminders, start a separate
        // coroutine on the same scope rather than running inline.
        scope?.launch { block() }
    }
}
