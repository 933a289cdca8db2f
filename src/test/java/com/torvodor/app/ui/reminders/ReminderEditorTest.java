/*
 * Robolectric tests of ReminderConfigActivity, the editor for one reminder. openEditor starts it
 * on an intent whose REMINDER extra carries an AlarmEntity or a TimerEntity. The test edits the
 * label field and clicks save or delete. Those actions reach the store and the alarm manager off
 * the test's thread, so each check first polls with waitFor on the store or the
 * ShadowAlarmManager. store() also installs the test WorkManager and must run before anything uses
 * App.appComponent.
 */
package com.torvodor.app.ui.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class ReminderEditorTest {

    /**
     * Polls up to 150 rounds of 20 ms, about three seconds, idling the main looper each time. It
     * returns quietly on timeout, so callers assert afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static NoteDataStore store() {
        // The test WorkManager is installed before the database is fetched, so work the app
        // enqueues has a WorkManager to run on.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        return (NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get();
    }

    /** Opens the reminder editor on the intent given. */
    private static ReminderConfigActivity openEditor(Intent intent) {
        return Robolectric.buildActivity(ReminderConfigActivity.class, intent).setup().get();
    }

    @Test
    public void aNewReminderIsSavedAndScheduled() throws Exception {
        NoteDataStore store = store();
        Application app = RuntimeEnvironment.getApplication();
        // Exact alarms are allowed so scheduling goes through, and automatic firing is off so the
        // scheduled wake-up stays queued for the test to inspect.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowAlarmManager.setAutoSchedule(false);
        // The new reminder as the list's add button builds it.
        AlarmEntity added = new AlarmEntity(DateTime.now().plusHours(1).toLocalTime(), app.getString(R.string.myReminder));
        ReminderConfigActivity editor = openEditor(new Intent(app, ReminderConfigActivity.class)
                .putExtra("com.jaldalin.app.cn.extras.REMINDER", added));
        ((EditText) editor.findViewById(R.id.reminderLabel)).setText("Lunch");
        editor.findViewById(R.id.reminderSave).performClick();
        // The store's checked exceptions are rethrown unchecked, because BooleanSupplier cannot
        // throw them.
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
        // The wake-up may be scheduled after the row is saved, so it is awaited separately. Its
        // trigger time must equal the stored expiry in millis.
        waitFor(() -> shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm() != null);
        assertEquals(alarms.get(0).getExpireDateTime().getMillis(),
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void theEditorSavesAChangeOrDeletesTheReminder() throws Exception {
        NoteDataStore store = store();
        // The timer is saved and then loaded back by type, so the editor receives the row as the
        // store holds it.
        TimerEntity timer = new TimerEntity(TimerType.LOW_GLUCOSE, Duration.standardMinutes(15), DateTime.now(), "Check glucose");
        store.saveTimer(timer);
        // The intent a row of the list opens its editor with.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ReminderConfigActivity.class)
                .putExtra("com.jaldalin.app.cn.extras.REMINDER", store.getTimerByType(TimerType.LOW_GLUCOSE));
        ReminderConfigActivity editor = openEditor(edit);
        ((EditText) editor.findViewById(R.id.reminderLabel)).setText("Eat something");
        editor.findViewById(R.id.reminderSave).performClick();
        // The rename counts as saved only once the stored timer's label reads the new text.
        waitFor(() -> {
            try {
                return "Eat something".equals(store.getTimerByType(TimerType.LOW_GLUCOSE).getLabel());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("Eat something", store.getTimerByType(TimerType.LOW_GLUCOSE).getLabel());

        // A second editor, opened on the same intent, deletes the timer. The lookup by type
        // returning null shows the row is gone.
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
