/*
 * Feeds DailyPatternsFragment readings through a proxied SAS and checks the percentile chart it
 * builds for a seven-day window. patternsOf makes the readings, installs them as the report's
 * database, and takes the first value from the fragment's data observable. bindData then hands
 * that value to the chart so the test can inspect it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.torvodor.app.database.ReadingsRepository;
import com.torvodor.app.types.SAS;

import java.lang.reflect.Proxy;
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
public class DailyPatternsReportTest {

    /** The sensor service's answer: these historic readings, no real-time ones. */
    static ReadingsRepository readingsOf(List historic, List realTime) {
        // A dynamic proxy answers only the two reading methods, matched by name; every other SAS
        // method returns null.
        SAS sas = (SAS) Proxy.newProxyInstance(SAS.class.getClassLoader(), new Class[] {SAS.class},
                (proxy, method, args) -> method.getName().equals("getHistoricGlucoseReadings") ? historic
                        : method.getName().equals("getRealTimeGlucoseReadings") ? realTime : null);
        return new ReadingsRepository(sas, null);
    }

    static HistoricGlucose<DateTime> reading(DateTime time, double value) {
        // Each reading carries its time both as millis and as the DateTime, in the default zone.
        return new HistoricGlucose<>(1, time.getMillis(), null, time, time, TimeZone.getDefault(), value, 0L, true);
    }

    /** Every hour of the given number of past days gets 100 at :00 and 140 at :15. */
    private static ChartPair patternsOf(DailyPatternsFragment report, int days) {
        List<HistoricGlucose<DateTime>> readings = new ArrayList<>();
        DateTime today = new DateTime().withTimeAtStartOfDay();
        // Days start at 1, so readings cover whole days before today and none of today.
        for (int day = 1; day <= days; day++) {
            for (int hour = 0; hour < 24; hour++) {
                DateTime time = today.minusDays(day).plusHours(hour);
                readings.add(reading(time, 100));
                readings.add(reading(time.plusMinutes(15), 140));
            }
        }
        report.database = readingsOf(readings, Collections.emptyList());
        // The header counts against this seven-day window ending now, so five days of data read as
        // 5 of 7.
        HistoricDataWindow week = new HistoricDataWindow(null, new DateTime(), Period.days(7), 1, TimeZoneMode.LOCAL);
        return (ChartPair) report.createDataObservable(week).blockingFirst();
    }

    @Test
    public void hoursWithFiveDaysOfDataGetTheirPercentileBands() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailyPatternsFragment report = new DailyPatternsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        // Runs whatever the fragment posted to the main looper while attaching.
        shadowOf(Looper.getMainLooper()).idle();

        // Four days of data: no hour has the five days a band needs, so there is no chart.
        assertNull(patternsOf(report, 4).getChartData());

        ChartPair patterns = patternsOf(report, 5);
        report.bindData(patterns);
        DelegateRecord chart = (DelegateRecord) report.chartView.getGraphViewModel();
        assertNotNull(chart);
        List<float[]> bands = new ArrayList<>();
        float median = -1;
        for (Object set : chart.delegate.dataSets) {
            if (set instanceof RangeDataSet) {
                RangeDataSet band = (RangeDataSet) set;
                // Entry 3 of each band gives one edge from getEntryForIndex and the other from
                // getEntryForIndexRange.
                bands.add(new float[] {band.getEntryForIndex(3).getY(), band.getEntryForIndexRange(3).getY()});
            } else {
                for (Entry e : ((LineDataSet) set).values) {
                    // median keeps the last line value seen; its starting value of -1 makes the
                    // final check fail if no line set was drawn.
                    median = e.getY();
                    assertEquals(120f, median, 0f);
                }
            }
        }
        // Ten values an hour (five of 100, five of 140): 10th-90th and 25th-75th percentiles, median 120.
        assertEquals(2, bands.size());
        // The ten values sort as five 100s then five 140s, so the lower percentiles land among the
        // 100s and the upper ones among the 140s. Both bands therefore span 100 to 140, and the
        // median falls midway between them, at 120.
        assertEquals(140f, bands.get(0)[0], 0f);
        assertEquals(100f, bands.get(0)[1], 0f);
        assertEquals(140f, bands.get(1)[0], 0f);
        assertEquals(100f, bands.get(1)[1], 0f);
        assertEquals(120f, median, 0f);
        assertEquals("5 of 7 days with data", ((ChartHeader) patterns.getHeader()).text.toString());
    }
}
