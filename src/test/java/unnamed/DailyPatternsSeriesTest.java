package unnamed;

import static org.junit.Assert.assertEquals;

import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Checks the daily-patterns arithmetic on plain JVM objects: GlucoseAccumulator's hour bin, and
 * ChartSeriesUtils' gap handling, splitting and smoothing of 25 hourly points. Joda's default zone
 * is forced to UTC for each test and restored afterwards, so day boundaries do not depend on the
 * machine's zone.
 */
public class DailyPatternsSeriesTest {
    private DateTimeZone savedZone;

    @Before
    public void useUtc() {
        savedZone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.UTC);
    }

    @After
    public void restoreZone() {
        DateTimeZone.setDefault(savedZone);
    }

    private static HistoricGlucose<DateTime> reading(DateTime local, double value) {
        // The millis argument is the same for every reading; only the local DateTime and the value
        // vary.
        return new HistoricGlucose<>(1, 1L, null, local, local, TimeZone.getTimeZone("UTC"), value, 0L, true);
    }

    @Test
    public void hourBinGivesInterpolatedPercentilesAndShiftedDays() {
        GlucoseAccumulator bin = new GlucoseAccumulator();
        bin.addReading(reading(new DateTime(2024, 3, 1, 23, 45), 40));
        bin.addReading(reading(new DateTime(2024, 3, 2, 0, 10), 10));
        bin.addReading(reading(new DateTime(2024, 3, 2, 23, 20), 30));
        bin.addReading(reading(new DateTime(2024, 3, 3, 0, 5), 20));

        // Half an hour is added before taking the day: 23:45 joins the next day, 23:20 stays on its own.
        assertEquals(2, bin.days.size());
        // The four values sort to 10, 20, 30, 40. For 0.5 the result falls midway between 20 and
        // 30, giving 25. For 0.9 it lands seven tenths of the way from 30 to 40, giving 37. For
        // 1.5 it is held at the top value, 40.
        assertEquals(25.0, bin.percentile(0.5), 1e-9);
        assertEquals(37.0, bin.percentile(0.9), 1e-9);
        assertEquals(40.0, bin.percentile(1.5), 1e-9);
    }

    @Test
    public void hourWithoutDataIsBridgedFromItsNeighboursAndSplitsTheLine() {
        // Hours 3-4 and 6-7 hold data; zeros count as no reading, and the empty hour 5 splits the
        // line into two segments.
        int[] values = {0, 0, 0, 100, 120, 0, 140, 160, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        ArrayList series = new ArrayList();
        for (int hour = 0; hour < values.length; hour++) {
            series.add(new GraphPercentileModel(values[hour], ChartSeriesUtils.hourMillis(hour)));
        }

        List segments = ChartSeriesUtils.splitSegments(ChartSeriesUtils.filterToDay(series));

        long half = 1800000L;
        long hour = 3600000L;
        // Each segment gains a point half an hour beyond each end, continued along its own slope.
        // 100 then 120 gives 90 at 2:30 and 130 at 4:30, and 140 then 160 gives 130 at 5:30 and
        // 170 at 7:30.
        assertEquals(Arrays.asList(
                Arrays.asList(new GraphPercentileModel(90, 2 * hour + half), new GraphPercentileModel(100, 3 * hour),
                        new GraphPercentileModel(120, 4 * hour), new GraphPercentileModel(130, 4 * hour + half)),
                Arrays.asList(new GraphPercentileModel(130, 5 * hour + half), new GraphPercentileModel(140, 6 * hour),
                        new GraphPercentileModel(160, 7 * hour), new GraphPercentileModel(170, 7 * hour + half))),
                segments);
    }

    @Test
    public void smoothingWeighsNeighboursAndSkipsEdgesOfGaps() {
        ArrayList series = new ArrayList();
        int[] values = {0, 90, 100, 110};
        for (int hour = 0; hour < 25; hour++) {
            series.add(new GraphPercentileModel(hour < values.length ? values[hour] : 0, ChartSeriesUtils.hourMillis(hour)));
        }

        List smoothed = ChartSeriesUtils.smoothSeries(series);

        // 90 and 110 border empty hours and stay as they are. 100 sits between the evenly spaced
        // neighbours 90 and 110, so weighing them equally leaves it at 100.
        assertEquals(90, ((GraphPercentileModel) smoothed.get(1)).yValue);
        assertEquals(100, ((GraphPercentileModel) smoothed.get(2)).yValue);
        assertEquals(110, ((GraphPercentileModel) smoothed.get(3)).yValue);
    }
}
