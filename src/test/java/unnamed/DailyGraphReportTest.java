/*
 * Hosts DailySummaryFragment in a bare AppCompatActivity and checks the daily graph on today's
 * date. The tests cover the empty state, a stored note marked on the chart, sharing the graph as a
 * PNG, and the calendar opened from the date bar. openDailyGraph adds the fragment and waits for
 * its binding. storeLunchNoteToday writes a note through the app database's notes DAO, and it must
 * run before the report opens so the load picks the note up.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.FoodType;

import java.io.InputStream;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyGraphReportTest {
    private AppCompatActivity host;

    private DailySummaryFragment openDailyGraph() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailySummaryFragment report = new DailySummaryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        // The report loads off the main thread and binds on it; binding hides the forward arrow on today.
        for (int i = 0; i < 100 && report.forwardButton.getVisibility() == View.VISIBLE; i++) {
            // Polls for up to 100 rounds of 100 ms, about 10 seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return report;
    }

    private static void storeLunchNoteToday() throws Exception {
        NoteEntity note = new NoteEntity();
        // The note is set at 01:00 on the current local day, so it belongs to today's graph.
        DateTime time = new DateTime().withTime(1, 0, 0, 0);
        note.timestampUTC = time.getMillis();
        // The zone is stored by ID next to the UTC millis.
        note.timeZoneLocal = time.getZone().getID();
        note.foodType = FoodType.LUNCH;
        note.foodCarbs = 30.0;
        ((NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get()).notesDao.createOrUpdate(note);
    }

    @Test
    public void todayWithoutDataSaysNotEnoughDataAndOffersOnlyEarlierDays() throws Exception {
        DailySummaryFragment report = openDailyGraph();

        // With nothing to show, only going back is offered and sharing stays off.
        assertEquals(View.INVISIBLE, report.forwardButton.getVisibility());
        assertEquals(View.VISIBLE, report.exitButton.getVisibility());
        assertEquals(View.VISIBLE, report.notEnoughDataText.getVisibility());
        assertFalse(report.shareButton.isEnabled());
    }

    @Test
    public void noteStoredTodayIsMarkedOnTheDailyGraph() throws Exception {
        storeLunchNoteToday();
        DailySummaryFragment report = openDailyGraph();

        ChartBundle chart = (ChartBundle) report.glucoseChart.getGraphViewModel();
        // The single lunch note gives one entry, and its data set must be among the sets the chart
        // draws.
        assertEquals(1, chart.notesDataSet.values.size());
        assertTrue(report.glucoseChart.getData().dataSets.contains(chart.notesDataSet));
        assertEquals(View.GONE, report.notEnoughDataText.getVisibility());
    }

    @Test
    public void sharingTheDailyGraphWritesAPngAndOffersIt() throws Exception {
        // FileProvider keeps each authority's roots in a static cache, which would still point at
        // an earlier test's cache directory.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map) cache.get(null)).clear();
        storeLunchNoteToday();
        DailySummaryFragment report = openDailyGraph();
        assertTrue(report.shareButton.isEnabled());

        report.shareButton.performClick();

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider's display-name column is the file name offered to the receiving app.
        try (Cursor cursor = host.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("Daily graph.png", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        try (InputStream in = host.getContentResolver().openInputStream(uri)) {
            // 0x89 followed by PNG is the start of the standard PNG signature.
            byte[] head = new byte[4];
            in.read(head);
            assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        }
    }

    @Test
    public void tappingTheDateBarOpensTheCalendarOverTheNinetyDays() throws Exception {
        DailySummaryFragment report = openDailyGraph();

        report.datePickerBar.performClick();
        CalendarPickerDialogFragment picker = null;
        // The picker appears asynchronously, so it is looked up by tag on each round, for up to
        // about 5 seconds.
        for (int i = 0; i < 100 && picker == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            picker = (CalendarPickerDialogFragment) host.getSupportFragmentManager().findFragmentByTag("calendar_picker");
        }
        // The range runs from today minus 89 days through tomorrow; counting today, that is ninety
        // days of data.
        assertEquals(report.today.toLocalDate().minusDays(89), picker.minDate);
        assertEquals(report.today.toLocalDate().plusDays(1), picker.maxDate);
    }
}
