/*
 * Robolectric tests of ReminderService driven directly, without opening any screen. handleSetTimer
 * and handleSetAlarm schedule wake-ups on the AlarmManager, which a ShadowAlarmManager exposes to
 * the test. Firing a scheduled wake-up by hand should post a notification carrying the timer's
 * label. computeNextAlarmTime is checked for alarms whose time today has already passed.
 * handleDeleteReminder is checked on stored timers, where the AUTOMATIC type has to survive
 * deletion.
 */
package com.torvodor.app.ui.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.torvodor.app.core.App;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.TimerType;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 rounds of 20 ms, about two seconds, idling the main looper each time.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aTimerThatRunsOutFiresItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowAlarmManager.setAutoSchedule(false);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A 15-minute timer started 15 minutes less one second ago, so it runs out about one
        // second from now.
        TimerEntity timer = new TimerEntity(TimerType.LOW_GLUCOSE, Duration.standardMinutes(15),
                DateTime.now().minusMinutes(15).plusSeconds(1), "Check glucose");
        // enabled is set before handing the timer over, and the test then expects a wake-up to be
        // scheduled.
        timer.enabled = true;
        new ReminderService().handleSetTimer(app, timer);
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm wakeUp = alarms.peekNextScheduledAlarm();
        assertNotNull(wakeUp);
        // Scheduling alone must not notify; the notification has to come from the fired wake-up.
        assertEquals(0, shadowOf(notifications).size());

        // Waiting 1.2 seconds lets the one-second remainder run out before the wake-up is fired by
        // hand.
        Thread.sleep(1200);
        alarms.fireAlarm(wakeUp);
        waitFor(() -> shadowOf(notifications).size() > 0);
        assertEquals(1, shadowOf(notifications).size());
        // The single notification's content text is the timer's label.
        assertEquals("Check glucose", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void anAlarmWhoseTimeHasPassedGoesOffTomorrowOrOnItsNextRepeatDay() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        // Seconds and millis are zeroed, so equality does not depend on precision that an alarm
        // built from a LocalTime may not carry. For example, if now is 10:15:42.123, this gives
        // 09:15:00.000 today.
        DateTime anHourAgo = DateTime.now().minusHours(1).withSecondOfMinute(0).withMillisOfSecond(0);
        AlarmEntity once = new AlarmEntity(anHourAgo.toLocalTime(), "Once");
        // With no repeat days, a time already passed today moves to the same time tomorrow: 09:15
        // becomes 09:15 the next day.
        assertEquals(anHourAgo.plusDays(1), new ReminderService().computeNextAlarmTime(once));

        // Repeating on today's weekday only: the next one is a week away.
        AlarmEntity weekly = new AlarmEntity(anHourAgo.toLocalTime(), "Weekly");
        // Joda numbers weekdays 1 for Monday through 7 for Sunday. Exactly one flag comes out
        // true, today's weekday, and since today's time has passed the next occurrence is a week
        // later.
        weekly.repeatMonday = anHourAgo.getDayOfWeek() == 1;
        weekly.repeatTuesday = anHourAgo.getDayOfWeek() == 2;
        weekly.repeatWednesday = anHourAgo.getDayOfWeek() == 3;
        weekly.repeatThursday = anHourAgo.getDayOfWeek() == 4;
        weekly.repeatFriday = anHourAgo.getDayOfWeek() == 5;
        weekly.repeatSaturday = anHourAgo.getDayOfWeek() == 6;
        weekly.repeatSunday = anHourAgo.getDayOfWeek() == 7;
        assertEquals(anHourAgo.plusWeeks(1), new ReminderService().computeNextAlarmTime(weekly));
    }

    @Test
    public void theAutomaticTimerIsNeverDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        NoteDataStore store = (NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get();
        // Both timers are stored with no start time: an AUTOMATIC one of 8 hours and a
        // HIGH_GLUCOSE one of 2 hours.
        store.saveTimer(new TimerEntity(TimerType.AUTOMATIC, Duration.standardHours(8), null, "Check glucose"));
        store.saveTimer(new TimerEntity(TimerType.HIGH_GLUCOSE, Duration.standardHours(2), null, "High"));

        ReminderService service = new ReminderService();
        service.handleDeleteReminder(app, store.getTimerByType(TimerType.AUTOMATIC));
        service.handleDeleteReminder(app, store.getTimerByType(TimerType.HIGH_GLUCOSE));
        // Waiting for the second deletion gives the first, issued earlier, time to take effect
        // too, so the check on AUTOMATIC is not made too early.
        waitFor(() -> {
            try {
                return store.getTimerByType(TimerType.HIGH_GLUCOSE) == null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertNull(store.getTimerByType(TimerType.HIGH_GLUCOSE));
        assertNotNull(store.getTimerByType(TimerType.AUTOMATIC));
    }
}
