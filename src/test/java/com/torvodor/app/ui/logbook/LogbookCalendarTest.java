/*
 * Checks the logbook's calendar and list against a single stored lunch note. The helper inserts
 * the note straight into the notes DAO, opens the logbook activity and polls until the fragment's
 * logbook index has loaded. One test opens the calendar from the date bar, checks which day is
 * highlighted and the earliest date, then picks the note's day and expects the list to show it.
 * The other opens the note from today's list and checks the detail screen.
 */
package com.torvodor.app.ui.logbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.FoodType;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;
import unnamed.CalendarPickerDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class LogbookCalendarTest {

    /**
     * Stores a lunch note of 45 carbs at the given time, then returns the logbook fragment once
     * its index has loaded or the polling has given up.
     */
    private static LogbookListFragment openLogbookWithLunch(DateTime lunch) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager needs a test instance before screens that may use it are opened.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        NoteEntity note = new NoteEntity();
        // The UTC instant and the zone id are stored together, so the note's local day follows the
        // zone of the time passed in.
        note.timestampUTC = lunch.getMillis();
        note.timeZoneLocal = lunch.getZone().getID();
        note.foodType = FoodType.LUNCH;
        note.foodCarbs = 45.0;
        ((NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get()).notesDao.createOrUpdate(note);

        LogbookListActivity screen = Robolectric.buildActivity(LogbookListActivity.class).setup().get();
        LogbookListFragment logbook = (LogbookListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.logbook_list_fragment);
        // Up to 100 rounds of 20 ms. If the index is still null the fragment is returned anyway,
        // and the caller's assertions fail instead.
        for (int i = 0; i < 100 && logbook.logbookIndex == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return logbook;
    }

    @Test
    public void theCalendarMarksTheDayOfANoteAndPickingItShowsThatDay() throws Exception {
        // Three days back, so today's list starts out empty while the calendar should still mark
        // that day.
        DateTime lunch = new DateTime().minusDays(3).withTime(12, 30, 0, 0);
        LogbookListFragment logbook = openLogbookWithLunch(lunch);
        assertEquals(0, logbook.getLogbookList().getAdapter().getCount());

        logbook.getDateBar().performClick();
        ShadowLooper.idleMainLooper();
        CalendarPickerDialogFragment picker = (CalendarPickerDialogFragment) logbook.getParentFragmentManager().findFragmentByTag("calendar_picker");
        assertTrue(picker.highlightedDates.contains(lunch.toLocalDate()));
        // The earliest selectable date is 89 days before today, so today and the 89 days before it
        // can be picked.
        assertEquals(new LocalDate().minusDays(89), picker.minDate);

        // Calls the picker's selection handler directly, as a tap on that day would.
        picker.onDateSelected(lunch.toDate());
        ShadowLooper.idleMainLooper();
        assertEquals(lunch.toLocalDate(), logbook.selectedDate);
        assertEquals(1, logbook.getLogbookList().getAdapter().getCount());
    }

    @Test
    public void aNoteOfTheListOpensItsDetail() throws Exception {
        // Half past midnight today, so the note is the only entry, at position 0, of the list that
        // opens on today.
        DateTime lunch = new DateTime().withTimeAtStartOfDay().plusMinutes(30);
        LogbookListFragment logbook = openLogbookWithLunch(lunch);

        // Clicks position 0 without a row view; the click opens the detail activity.
        logbook.getLogbookList().performItemClick(null, 0, 0);
        Intent detail = shadowOf(logbook.requireActivity()).getNextStartedActivity();
        LogbookDetailActivity screen = Robolectric.buildActivity(LogbookDetailActivity.class, detail).setup().get();
        assertEquals(screen.getString(R.string.editNote), screen.getNoteButton().getText().toString());
        // The description includes the note's 45 carbs.
        assertTrue(screen.getNoteDescription().getText().toString().contains("45"));
    }
}
