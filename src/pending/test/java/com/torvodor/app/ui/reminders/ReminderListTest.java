package com.torvodor.app.ui.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.TimerType;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;

// Waits here: the list's rows inflate through DataBindingUtil, which needs the data-binding mappers
// (androidx/databinding/DataBinderMapperImpl and com/torvodor/app/DataBinderMapperImpl, still pending).
@RunWith(RobolectricTestRunner.class)
public class ReminderListTest {

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static NoteDataStore store() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        return (NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get();
    }

    private static ReminderListActivity openList() throws Exception {
        ReminderListActivity list = Robolectric.buildActivity(ReminderListActivity.class).setup().get();
        waitFor(() -> list.reminderAdapter.getItemCount() > 0);
        return list;
    }

    /** Opens the editor on the intent the list started. */
    private static ReminderConfigActivity openEditor(Intent intent) {
        return Robolectric.buildActivity(ReminderConfigActivity.class, intent).setup().get();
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
        String countdown = list.countDownTextView.getText().toString();
        assertTrue(countdown, countdown.startsWith(list.getString(R.string.nextReminderPrompt)));
        assertTrue(countdown, countdown.endsWith(", Check glucose"));
    }

    @Test
    public void aReminderAddedFromTheListIsSavedAndScheduled() throws Exception {
        NoteDataStore store = store();
        ReminderListActivity list = openList();
        assertEquals(list.getString(R.string.noActiveReminders), list.countDownTextView.getText().toString());

        list.findViewById(R.id.addReminderButton).performClick();
        ReminderConfigActivity editor = openEditor(shadowOf(list).getNextStartedActivityForResult().intent);
        ((EditText) editor.findViewById(R.id.reminderLabel)).setText("Lunch");
        editor.findViewById(R.id.reminderSave).performClick();
        waitFor(() -> {
            try {
                return !store.getActiveAlarms().isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        List<AlarmEntity> alarms = store.getActiveAlarms();
        assertEquals(1, alarms.size());
        assertEquals("Lunch", alarms.get(0).getLabel());
        assertTrue(alarms.get(0).getExpireDateTime().isAfter(DateTime.now()));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aRowOpensItsEditorWhichSavesTheChangeOrDeletesIt() throws Exception {
        NoteDataStore store = store();
        TimerEntity timer = new TimerEntity(TimerType.LOW_GLUCOSE, Duration.standardMinutes(15), DateTime.now(), "Check glucose");
        store.saveTimer(timer);
        ReminderListActivity list = openList();

        // Row 0 is the timers' header, row 1 the timer.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 1000);
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        ReminderConfigActivity editor = openEditor(edit);
        ((EditText) editor.findViewById(R.id.reminderLabel)).setText("Eat something");
        editor.findViewById(R.id.reminderSave).performClick();
        waitFor(() -> {
            try {
                return "Eat something".equals(store.getTimerByType(TimerType.LOW_GLUCOSE).getLabel());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("Eat something", store.getTimerByType(TimerType.LOW_GLUCOSE).getLabel());

        openEditor(edit).findViewById(R.id.reminderDelete).performClick();
        waitFor(() -> {
            try {
                return store.getTimerByType(TimerType.LOW_GLUCOSE) == null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(null, store.getTimerByType(TimerType.LOW_GLUCOSE));
    }
}
