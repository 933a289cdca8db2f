/*
 * Robolectric tests of the logbook list fragment. Each test first seeds the app database through
 * the NoteDataStore reached from App.appComponent. It then calls openLogbook, which hosts the
 * fragment in a bare FragmentActivity and polls until logbookIndex is set, and only then reads the
 * list adapter or presses buttons. Seeding has to come before openLogbook, because the entries are
 * read when the fragment loads. The back button moves selectedDate one day earlier on each press.
 * The note button goes through a time picker and ends by starting another activity that carries a
 * DateTime extra.
 */
package com.torvodor.app.ui.logbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.torvodor.app.core.App;
import com.torvodor.app.database.ManualBgEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;
import unnamed.LogEntryItem;

@RunWith(RobolectricTestRunner.class)
public class LogbookListTest {

    /** The logbook list on today's entries, once it has loaded them. */
    static LogbookListFragment openLogbook() throws InterruptedException {
        // The test WorkManager is installed first, so any work the app enqueues while the fragment
        // starts runs against it.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LogbookListFragment logbook = new LogbookListFragment();
        // commitNow attaches the fragment synchronously, so its views exist when this returns,
        // although its entries may not have loaded yet.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, logbook).commitNow();
        // Polls for at most 100 rounds of 20 ms, about two seconds, and leaves early once
        // logbookIndex is set. Sleeping gives work off the main thread time to finish, and idling
        // the main looper runs what it posted back. On timeout the fragment is returned anyway,
        // and the caller's count assertions then fail.
        for (int i = 0; i < 100 && logbook.logbookIndex == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return logbook;
    }

    @Test
    public void todaysReadingIsListedAndTheDayBeforeIsEmpty() throws Exception {
        DateTime now = DateTime.now();
        NoteDataStore store = (NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get();
        // A single reading of 135 stamped now in the device zone, so it lands on the page that
        // opens by default.
        store.insertManualBg(new ManualBgEntity(now.toLocalDateTime(), now, now.getZone(), 135));

        LogbookListFragment logbook = openLogbook();
        assertEquals(1, logbook.getLogbookList().getAdapter().getCount());

        // One press moves selectedDate to yesterday, where nothing was stored, so the adapter
        // count drops to 0 and the empty view shows.
        logbook.getBackButton().performClick();
        assertEquals(now.toLocalDate().minusDays(1), logbook.selectedDate);
        assertEquals(0, logbook.getLogbookList().getAdapter().getCount());
        assertEquals(android.view.View.VISIBLE, logbook.getEmptyView().getVisibility());
    }

    @Test
    public void penDoseThePenMarksAsEndOfLifeStaysOutOfTheList() throws Exception {
        NoteDataStore store = (NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get();
        PenEntity pen = new PenEntity();
        App.dataGateway.getPenDao().create(pen);
        // Two doses of today with the logbook note the pen scan makes for each; the pen marks the
        // second one as given past its end of life.
        int[] statuses = {0, 1 << 7};
        // Both doses belong to the same pen, and each is linked to its own note; only the second
        // carries the flag bit 1 << 7, which is 128.
        for (int i = 0; i < statuses.length; i++) {
            PenDoseEntity dose = new PenDoseEntity();
            dose.setPen(pen);
            dose.setStatusFlags(statuses[i]);
            App.dataGateway.getPenDoseDao().create(dose);
            NoteEntity note = new NoteEntity();
            // The notes are stamped one and two seconds before now, so both fall on today with
            // distinct times.
            note.timestampUTC = DateTime.now().minusSeconds(i + 1).getMillis();
            note.penDoseEntity = dose;
            store.notesDao.createOrUpdate(note);
        }

        LogbookListFragment logbook = openLogbook();

        assertEquals(1, logbook.getLogbookList().getAdapter().getCount());
        LogEntryItem shown = (LogEntryItem) logbook.getLogbookList().getAdapter().getItem(0);
        // The single row shown is the first dose, whose flags are 0.
        assertEquals(0, ((NoteEntity) shown.note).penDoseEntity.getStatusFlags());
    }

    @Test
    public void aNoteAddedToAnEarlierDayTakesTheZoneOfTheNextEntry() throws Exception {
        // The entry's zone is chosen so it differs from the device default: Tokyo, or New York
        // when the default already is Tokyo. A picked time that fell back to the default zone
        // would therefore fail the final assertion.
        DateTimeZone zone = DateTimeZone.forID(DateTimeZone.getDefault().getID().equals("Asia/Tokyo") ? "America/New_York" : "Asia/Tokyo");
        DateTime now = DateTime.now(zone);
        NoteDataStore store = (NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get();
        store.insertManualBg(new ManualBgEntity(now.toLocalDateTime(), now, zone, 135));

        LogbookListFragment logbook = openLogbook();
        // Two presses land two days back, a day with no entries, so the new note's zone has to
        // come from the nearest later entry, the reading stored now.
        logbook.getBackButton().performClick();
        logbook.getBackButton().performClick();
        logbook.getNoteButton().performClick();
        // Idling lets the dialog opened by the note button be added, so it can be found by its
        // tag.
        ShadowLooper.idleMainLooper();
        ((TimePickerDialog) logbook.getParentFragmentManager().findFragmentByTag("time_picker")).notifyOnDateListener();
        // notifyOnDateListener confirms the picker as a user would; the chosen DateTime then
        // arrives as an extra of the activity it starts.
        DateTime picked = (DateTime) shadowOf(logbook.requireActivity()).getNextStartedActivity()
                .getSerializableExtra("com.jaldalin.app.cn.extras.DATE_TIME");
        assertEquals(zone, picked.getZone());
    }
}
