/*
 * Checks the logbook's day chart against stored notes. One test hosts the chart fragment in a
 * plain activity for a lunch note and checks that the note is marked and that the graph ends at
 * the end of that day. The other two store a note linked to a scan reading made through
 * HomeGraphTest's sensor helper, open it from the logbook list, and check the detail screen's
 * chart, its reading text, and how the screen changes when another note is highlighted.
 */
package com.torvodor.app.ui.logbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.types.SAS;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppComponent;
import unnamed.ChartBundle;
import unnamed.GraphModel;
import unnamed.HomeGraphTest;
import unnamed.LogEntryItem;

@RunWith(RobolectricTestRunner.class)
public class LogbookChartTest {

    @Test
    public void dayChartOfANoteShowsThatDayWithTheNoteMarked() throws Exception {
        // Three days back at 12:30, so the chart must move to that day instead of today.
        DateTime lunch = new DateTime().minusDays(3).withTime(12, 30, 0, 0);
        NoteEntity note = new NoteEntity();
        note.timestampUTC = lunch.getMillis();
        note.timeZoneLocal = lunch.getZone().getID();
        note.foodType = FoodType.LUNCH;
        note.foodCarbs = 45.0;
        ((NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get()).notesDao.createOrUpdate(note);

        // A bare activity hosts the fragment, so only the chart fragment's own behaviour is
        // exercised.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LogbookChartFragment chart = new LogbookChartFragment();
        // The note and the day are set before the fragment is attached, since the chart is built
        // for them when it is created.
        chart.setNote(note);
        chart.setCurrentDate(lunch);
        // commitNow runs the transaction at once, so chartView exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chart).commitNow();

        // The drawn chart's bundle should hold exactly one note value, this lunch.
        ChartBundle bundle = HomeGraphTest.drawnChart(chart.chartView);
        assertEquals(1, bundle.notesDataSet.values.size());
        // The notes data set must be part of the chart's data, not only of the bundle.
        assertTrue(chart.chartView.getData().dataSets.contains(bundle.notesDataSet));
        // The graph ends where the note's day ends.
        assertEquals(lunch.withTimeAtStartOfDay().plusDays(1), ((GraphModel) bundle.model).graphTime);
    }

    @Test
    public void detailOfAScansNoteShowsItsDayChartAndTheReading() throws Exception {
        // The sensor helper is given a reading of 150, which the detail's trend text must later
        // start with.
        Sensor sensor = HomeGraphTest.scanSensorWornNineHours(150);
        RealTimeGlucose<DateTime> scan = ((SAS) App.appComponent.sessionStore.get()).getLatestRealTimeGlucoseReading(sensor);
        // The note the note screen saves for a scan: at the scan's time, linked to its reading.
        NoteEntity note = new NoteEntity();
        note.timestampUTC = scan.getTimestampUTC().getMillis();
        note.timeZoneLocal = scan.getTimestampLocal().getZone().getID();
        // The record number links the note to its scan reading, which the detail screen then
        // shows.
        note.realtimeGlucoseRecordId = scan.getRecordNumber();
        note.foodType = FoodType.LUNCH;
        note.foodCarbs = 45.0;
        ((NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get()).notesDao.createOrUpdate(note);
        LogbookListFragment logbook = LogbookListTest.openLogbook();

        // The scan note is the only entry, so position 0 opens it.
        logbook.getLogbookList().performItemClick(null, 0, 0);
        Intent opened = shadowOf(logbook.requireActivity()).getNextStartedActivity();
        LogbookDetailActivity detail = Robolectric.buildActivity(LogbookDetailActivity.class, opened).setup().get();
        LogbookChartFragment chart = detail.getChartFragment();
        assertNotNull(chart);
        GraphModel day = (GraphModel) HomeGraphTest.drawnChart(chart.chartView).model;
        // The graph ends where the scan's local day ends.
        assertEquals(scan.getTimestampLocal().withTimeAtStartOfDay().plusDays(1), day.graphTime);
        // More than one point on the first glucose line means a drawn curve, not a single reading.
        assertTrue(day.glucoseLines.get(0).size() > 1);
        assertTrue(detail.getTrendView().getText().toString().startsWith("150 mg/dL"));
        // True only if part of the chart is actually visible in the window.
        assertTrue(chart.chartView.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void anotherNoteTappedInTheDetailShowsWithoutTheFirstNotesReading() throws Exception {
        Sensor sensor = HomeGraphTest.scanSensorWornNineHours(150);
        RealTimeGlucose<DateTime> scan = ((SAS) App.appComponent.sessionStore.get()).getLatestRealTimeGlucoseReading(sensor);
        NoteEntity scanNote = new NoteEntity();
        scanNote.timestampUTC = scan.getTimestampUTC().getMillis();
        scanNote.timeZoneLocal = scan.getTimestampLocal().getZone().getID();
        scanNote.realtimeGlucoseRecordId = scan.getRecordNumber();
        scanNote.foodType = FoodType.LUNCH;
        scanNote.foodCarbs = 45.0;
        // The plain note is placed on the scan's local day, on the other side of noon: a scan at
        // 14:00 puts it at 06:00, one at 09:00 puts it at 18:00.
        DateTime day = scan.getTimestampLocal();
        NoteEntity plain = new NoteEntity();
        plain.timestampUTC = day.withTime(day.getHourOfDay() >= 12 ? 6 : 18, 0, 0, 0).getMillis();
        plain.timeZoneLocal = scanNote.timeZoneLocal;
        plain.foodType = FoodType.BREAKFAST;
        plain.foodCarbs = 20.0;
        NoteDataStore store = (NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get();
        // createOrUpdate sets each note's generated noteId, which the search below relies on.
        store.notesDao.createOrUpdate(scanNote);
        store.notesDao.createOrUpdate(plain);
        LogbookListFragment logbook = LogbookListTest.openLogbook();
        int position = 0;
        while (((NoteEntity) ((LogEntryItem) logbook.getLogbookList().getAdapter().getItem(position)).note).noteId != scanNote.noteId) position++;
        logbook.getLogbookList().performItemClick(null, position, 0);
        LogbookDetailActivity detail = Robolectric.buildActivity(LogbookDetailActivity.class,
                shadowOf(logbook.requireActivity()).getNextStartedActivity()).setup().get();
        HomeGraphTest.drawnChart(detail.getChartFragment().chartView);
        // With its reading linked, the scan note shows the state layout.
        assertEquals(View.VISIBLE, detail.getStateLayout().getVisibility());

        // Highlighting the plain note switches the screen to it. Since it has no reading, the note
        // header shows and the state layout is hidden.
        detail.getChartFragment().chartView.highlightNote(plain, false);
        assertEquals(View.VISIBLE, detail.getNoteHeader().getVisibility());
        assertEquals(View.GONE, detail.getStateLayout().getVisibility());
    }
}
