package com.torvodor.app.ui.reminders;

import com.torvodor.app.ui.StartTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class ReminderListTest {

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
        waitFor(() -> list.reminderAdapter.getItemCount() > 0);
        return list;
    }

    @Test
    public void theListShowsTimersAndAlarmsAndCountsDownToTheNextOne() throws Exception {
        NoteDataStore store = store();
        TimerEntity timer = new TimerEntity(TimerType.LOW_GLUCOSE, Duration.standardMinutes(15), DateTime.now(), "Check glucose");
        timer.setExpireDateTime(DateTime.now().plusMinutes(15));
        store.saveTimer(timer);
        AlarmEntity alarm = new AlarmEntity(DateTime.now().plusHours(2).toLocalTime(), "Walk");
        alarm.setExpireDateTime(DateTime.now().plusHours(2));
        store.alarmsDao.createOrUpdate(alarm);

        ReminderListActivity list = openList();
        // Two section headers, the timer and the alarm.
        assertEquals(4, list.reminderAdapter.getItemCount());
        // The rows bind: row 1 is the timer.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 1000);
        assertTrue(list.recyclerView.findViewHolderForAdapterPosition(1) != null);
        String countdown = list.countDownTextView.getText().toString();
        assertTrue(countdown, countdown.startsWith(list.getString(R.string.nextReminderPrompt)));
        assertTrue(countdown, countdown.endsWith(", Check glucose"));
    }
}
