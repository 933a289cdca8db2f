/*
 * Checks, under Robolectric, that the average-glucose, estimated-A1c and sensor-usage reports turn
 * one day of quarter-hour readings inside a seven-day window into their summary lines, and that
 * the average report also builds time-of-day bars. Each report is attached to a live activity and
 * then given the same loader result through onDataLoaded, and its summaryText is read back right
 * away.
 */
package unnamed;

import static org.junit.Assert.assertEquals;


import androidx.appcompat.app.AppCompatActivity;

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
public class SummaryReportsTest {

    @Test
    public void averageA1cAndSensorUsageSumUpThePeriodsReadings() {
        // A set-up activity gives the fragments a host, so commitNow can attach each one before
        // its data is delivered.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SummaryReportFragment[] reports = {new AverageGlucoseFragment(), new EstimatedA1cFragment(), new SensorUsageFragment()};
        // One day of a week with a reading every quarter-hour: 100 mg/dL before noon, 200 after.
        DateTime day = new DateTime().withTimeAtStartOfDay().minusDays(1);
        List<HistoricGlucose<DateTime>> readings = new ArrayList<>();
        // 96 steps of 15 minutes cover the 24 hours: i from 0 to 47 ends before noon (48 × 15 min
        // = 12 h) and takes 100, the rest takes 200.
        for (int i = 0; i < 96; i++) {
            readings.add(DailyPatternsReportTest.reading(day.plusMinutes(15 * i), i < 48 ? 100 : 200));
        }
        // The window is built from now and a seven-day period, so the day that starts at
        // yesterday's midnight lies inside it.
        HistoricDataWindow week = new HistoricDataWindow(null, new DateTime(), Period.days(7), 0, TimeZoneMode.LOCAL);
        String[] summaries = new String[3];
        for (int i = 0; i < 3; i++) {
            // Attaching and loading happen in the same loop turn, so each report already has a
            // host when onDataLoaded runs.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, reports[i]).commitNow();
            reports[i].onDataLoaded(new NoteLoaderFactory(week, readings, Collections.emptyList(), Collections.emptyList(), TimeZoneMode.LOCAL));
            // The exact text is kept, so the asserts also cover rounding, e.g. 96 / 672 = 0.143
            // shown as 14% and 6.85 shown as 6.9.
            summaries[i] = reports[i].summaryText.getText().toString();
        }

        // 150 = (48 × 100 + 48 × 200) / 96.
        assertEquals("Average glucose: 150 mg/dL", summaries[0]);
        // Eight bars, the three-hour parts of the day: 100 until noon, 200 after.
        assertEquals(100f, reports[0].barChart.getBarData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0f);
        // Bar 3 covers 09:00 to 12:00 and bar 4 covers 12:00 to 15:00, so the step from 100 to 200
        // at noon falls between them.
        assertEquals(200f, reports[0].barChart.getBarData().getDataSetByIndex(0).getEntryForIndex(4).getY(), 0f);
        // (150 + 46.7) / 28.7 = 6.85
        assertEquals("Estimated A1c: 6.9%", summaries[1]);
        // 96 of the week's 672 quarter-hours.
        assertEquals("Sensor data captured: 14%", summaries[2]);
    }
}
