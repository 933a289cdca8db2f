/*
 * Robolectric tests of ReminderListActivity. store() installs the test WorkManager, passes every
 * start gate through StartTest.passEveryGate and returns the NoteDataStore. Tests seed timers and
 * alarms there, or through ReminderService, and only then call openList, which waits until
 * reminderAdapter has items. row forces a layout of recyclerView so rows at adapter positions have
 * view holders, and returns their data bindings. Those bindings give access to each row's texts
 * and delete button. Alarm deletion is checked against both the adapter count and the
 * ShadowAlarmManager.
 */
package com.torvodor.app.ui.reminders;

import com.torvodor.app.ui.StartTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.TimerType;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;
import unnamed.ReminderListAlarmBinding;
import unnamed.ReminderListHeaderBinding;
import unnamed.ReminderListTimerBinding;

@RunWith(RobolectricTestRunner.class)
public class ReminderListTest {

    /**
     * Polls up to 150 rounds of 20 ms, about three seconds; on timeout it simply returns.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Past every gate, as StartTest.pastEveryGateTheStartOpensHome sets up. */
    private static NoteDataStore store() {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        StartTest.passEveryGate();
        AppComponent component = App.appComponent;
        return (NoteDataStore) component.appDatabase.get();
    }

    private static ReminderListActivity openList() throws Exception {
        ReminderListActivity list = Robolectric.buildActivity(ReminderListActivity.class).setup().get();
        // The adapter fills after the activity starts, so the list is returned only once it shows
        // items, or after the poll gives up.
        waitFor(() -> list.reminderAdapter.getItemCount() > 0);
        return list;
    }

    /** The binding of the list's row at position, laid out. */
    private static ViewDataBinding row(ReminderListActivity list, int position) {
        // Measuring and laying out a 1000×1000 area makes the RecyclerView create holders for the
        // visible positions. Without it, findViewHolderForAdapterPosition returns null.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 1000);
        return DataBindingUtil.getBinding(list.recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void theListShowsTimersAndAlarmsAndCountsDownToTheNextOne() throws Exception {
        NoteDataStore store = store();
        TimerEntity timer = new TimerEntity(TimerType.LOW_GLUCOSE, Duration.standardMinutes(15), DateTime.now(), "Check glucose");
        // The timer expires in 15 minutes and the alarm in two hours, so the timer is the next
        // reminder the countdown names.
        timer.setExpireDateTime(DateTime.now().plusMinutes(15));
        store.saveTimer(timer);
        AlarmEntity alarm = new AlarmEntity(DateTime.now().plusHours(2).toLocalTime(), "Walk");
        alarm.setExpireDateTime(DateTime.now().plusHours(2));
        store.alarmsDao.createOrUpdate(alarm);

        ReminderListActivity list = openList();
        // Two section headers, the timer and the alarm.
        assertEquals(4, list.reminderAdapter.getItemCount());
        // The rows show their reminders: row 1 is the timer, row 3 the alarm.
        assertEquals("Timers", ((ReminderListHeaderBinding) row(list, 0)).titleText.getText().toString());
        ReminderListTimerBinding timerRow = (ReminderListTimerBinding) row(list, 1);
        assertEquals("Check glucose", timerRow.nameText.getText().toString());
        // The 15-minute Duration is rendered as the words shown.
        assertEquals("15 minutes", timerRow.durationText.getText().toString());
        assertEquals("Walk", ((ReminderListAlarmBinding) row(list, 3)).nameText.getText().toString());
        String countdown = list.countDownTextView.getText().toString();
        assertTrue(countdown, countdown.startsWith(list.getString(R.string.nextReminderPrompt)));
        // The countdown ends with a comma and the label of the nearest reminder, here the timer's.
        assertTrue(countdown, countdown.endsWith(", Check glucose"));
    }

    @Test
    public void deletingAnAlarmFromItsRowRemovesItAndItsWakeUp() throws Exception {
        NoteDataStore store = store();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowAlarmManager.setAutoSchedule(false);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // handleSetAlarm stores the alarm and schedules its wake-up. The wait makes sure the
        // wake-up exists before the row is deleted, so its removal can be seen.
        new ReminderService().handleSetAlarm(app, new AlarmEntity(DateTime.now().plusHours(2).toLocalTime(), "Walk"));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        assertNotNull(alarms.peekNextScheduledAlarm());

        ReminderListActivity list = openList();
        // The timers' header, the alarms' header, the alarm.
        ((ReminderListAlarmBinding) row(list, 2)).deleteButton.performClick();
        // After the delete, only the two headers remain.
        assertEquals(2, list.reminderAdapter.getItemCount());
        // The wake-up is cancelled after the row goes, so it is polled for before the assertion.
        waitFor(() -> alarms.peekNextScheduledAlarm() == null);
        assertNull(alarms.peekNextScheduledAlarm());
        assertTrue(store.getActiveAlarms().isEmpty());
    }

    @Test
    public void aSecondTapOnDeleteBeforeTheListLaysOutDeletesNothingMore() throws Exception {
        NoteDataStore store = store();
        store.alarmsDao.createOrUpdate(new AlarmEntity(DateTime.now().plusHours(2).toLocalTime(), "Walk"));

        ReminderListActivity list = openList();
        // The binding is taken once, so both clicks land on the same row object before the list
        // lays out again.
        ReminderListAlarmBinding alarmRow = (ReminderListAlarmBinding) row(list, 2);
        alarmRow.deleteButton.performClick();
        alarmRow.deleteButton.performClick();
        // The second tap deletes nothing further; both headers remain.
        assertEquals(2, list.reminderAdapter.getItemCount());
    }
}
