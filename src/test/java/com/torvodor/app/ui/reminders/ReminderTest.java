package com.torvodor.app.ui.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.testing.WorkManagerTestInitHelper;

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

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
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

        TimerEntity timer = new TimerEntity(TimerType.LOW_GLUCOSE, Duration.standardMinutes(15),
                DateTime.now().minusMinutes(15).plusSeconds(1), "Check glucose");
        timer.enabled = true;
        new ReminderService().handleSetTimer(app, timer);
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm wakeUp = alarms.peekNextScheduledAlarm();
        assertNotNull(wakeUp);
        assertEquals(0, shadowOf(notifications).size());

        Thread.sleep(1200);
        alarms.fireAlarm(wakeUp);
        waitFor(() -> shadowOf(notifications).size() > 0);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Check glucose", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
    }
}
