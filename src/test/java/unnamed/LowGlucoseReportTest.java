/*
 * Attaches LowGlucoseFragment to a bare activity, swaps its database for one built day of
 * readings, then runs its data observable for a seven-day window and binds the result, as the
 * screen would. Each bar dataset holds one three-hour bucket, so entry 0 of each gives the count
 * of events that started in it, and the summary text gives the days with data and the total.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.data.BarDataSet;
import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LowGlucoseReportTest {

    @Test
    public void lowEventsAreCountedInTheThreeHourBucketWhereTheyStart() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LowGlucoseFragment report = new LowGlucoseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Yesterday, one reading a quarter-hour, 120 unless set below.
        DateTime day = new DateTime().withTimeAtStartOfDay().minusDays(1);
        // 96 = 24 hours × 4 readings an hour; index i is at minute 15·i, so index 8 is 02:00, 56
        // is 14:00 and 80 is 20:00.
        double[] values = new double[96];
        java.util.Arrays.fill(values, 120);
        // 02:00-02:30 low, back to 90 at 02:45: one event, started at 02:00 (bucket 0-3 h).
        values[8] = 60; values[9] = 55; values[10] = 65; values[11] = 90;
        // 14:00-15:00 low; 75 at 14:30 doesn't end it, so the lows after it are the same event (12-15 h).
        values[56] = 50; values[57] = 50; values[58] = 75; values[59] = 60; values[60] = 60;
        // A single low at 20:00: no event.
        values[80] = 60;
        List<HistoricGlucose<org.joda.time.DateTime>> readings = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            readings.add(DailyPatternsReportTest.reading(day.plusMinutes(15 * i), values[i]));
        }
        report.database = DailyPatternsReportTest.readingsOf(readings, Collections.emptyList());
        // The window ends now and spans seven days, so yesterday lies inside it and is the only
        // day with data, hence "1 of 7 days".
        HistoricDataWindow week = new HistoricDataWindow(null, new DateTime(), Period.days(7), 1, TimeZoneMode.LOCAL);

        // blockingFirst waits on this thread for the first emission, so the result is ready for
        // bindData without idling the looper.
        ChartPair events = (ChartPair) report.createDataObservable(week).blockingFirst();
        report.bindData(events);

        List<BarDataSet> bars = report.columnChart.getBarData().dataSets;
        float[] counts = new float[bars.size()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = bars.get(i).getEntryForIndex(0).getY();
        }
        // 02:00 falls in bucket 0 (00–03 h) and 14:00 in bucket 4 (12–15 h); the lone 20:00
        // reading counts in none, so the total is 2.
        assertArrayEquals(new float[] {1, 0, 0, 0, 1, 0, 0, 0}, counts, 0f);
        assertEquals("1 of 7 days with data\nTotal events: 2", report.chartSummaryText.getText().toString());
    }
}
