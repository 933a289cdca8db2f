/*
 * Checks, under Robolectric, that the time-in-target report first shows its not-enough-data view
 * when no readings are stored. It then hands the report seven readings through onDataLoaded and
 * checks that they are sorted into five glucose bands, one bar each, that the view is hidden and
 * that sharing is enabled. The first phase waits for the report's own load; the second calls
 * onDataLoaded directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.data.BarEntry;
import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeInTargetReportTest {

    @Test
    public void readingsOfThePeriodAreCountedInTheirBands() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TimeInTargetFragment report = new TimeInTargetFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        // The empty result does not come with commitNow, so the loop polls for it: up to 100
        // rounds of 100 ms, about ten seconds in all. Each round sleeps and then runs what is
        // queued on the main looper, and the loop stops as soon as the view is visible.
        for (int i = 0; i < 100 && report.notEnoughDataView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No stored readings: the report says so and offers no share.
        assertEquals(View.VISIBLE, report.notEnoughDataView.getVisibility());

        // Readings of the last week as the loader hands them over (target range 70-180 mg/dL).
        DateTime now = new DateTime();
        List<HistoricGlucose<DateTime>> readings = new ArrayList<>();
        // Trace through the bands: 50 falls below 54, 60 falls in 54-69, 100, 120 and 180 fall in
        // 70-180 (180 counts as in target), 200 falls in 181-250 and 300 falls above 250. That
        // gives 1, 1, 3, 1, 1.
        for (double value : new double[] {50, 60, 100, 120, 180, 200, 300}) {
            // All seven readings carry the same time, now, so only their values tell them apart.
            readings.add(new HistoricGlucose<>(1, 1L, null, now, now, TimeZone.getDefault(), value, 0L, true));
        }
        HistoricDataWindow week = new HistoricDataWindow(null, now, Period.days(7), 0, TimeZoneMode.LOCAL);
        report.onDataLoaded(new NoteLoaderFactory(week, readings, Collections.emptyList(), Collections.emptyList(), TimeZoneMode.LOCAL));

        // The entries are read from the data set's values field; each entry's y is the count of
        // readings in its band, in the order of the bands.
        List<BarEntry> bars = report.barChart.getBarData().getDataSetByIndex(0).values;
        float[] counts = new float[bars.size()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = bars.get(i).getY();
        }
        // Below 54, 54-69, 70-180, 181-250, above 250.
        org.junit.Assert.assertArrayEquals(new float[] {1, 1, 3, 1, 1}, counts, 0f);
        // One label for each of the five bars.
        assertEquals(5, report.labels.size());
        // Once there is data, the view is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, report.notEnoughDataView.getVisibility());
        assertEquals(true, report.shareView.isEnabled());
    }
}
