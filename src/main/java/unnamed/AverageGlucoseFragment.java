/*
 * In summarize, sorts the primary readings into eight three-hour buckets by local hour and draws
 * one bar for each non-empty bucket, with the bucket's average as its height. It then returns the
 * summary text with the overall average, formatted in the user's glucose unit. The x axis spans 24
 * hours in milliseconds, with a header tick every three hours from 0 through 24.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.jaldalin.app.cn.R;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.torvodor.app.types.GlucoseUnit;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/** Average glucose of the period, and a bar of the average for each three-hour part of the day. */
public class AverageGlucoseFragment extends SummaryReportFragment {

    /**
     * Returns a drawable id, not a string.
     */
    @Override
    public final int getTitleResId() {
        return R.drawable.ic_average_glucose;
    }

    @Override
    public final int getDescriptionResId() {
        return R.string.average_glucose_info_msg;
    }

    @Override
    public final int getSummaryResId() {
        return R.string.average_glucose_info_title;
    }

    @Override
    public final int getDetailResId() {
        return R.string.navigation_item_average_glucose;
    }

    @Override
    public final CharSequence summarize(NoteLoaderFactory data) {
        // Java does not allow creating a generic array, so raw Lists are used.
        List[] buckets = new List[8];
        for (int i = 0; i < 8; i++) {
            buckets[i] = new ArrayList();
        }
        for (SensorGlucose reading : data.primaryReadings) {
            // The hour of day, 0 to 23, divided by 3 gives a bucket from 0 to 7; a reading at
            // 14:30 lands in bucket 4, which covers 12:00 to 15:00.
            buckets[((DateTime) reading.getTimestampLocal()).getHourOfDay() / 3].add(reading);
        }
        // Each bar stands at the middle of its part of the day, two hours wide.
        List<BarEntry> bars = new ArrayList<>();
        List<GraphHeaderModel> hours = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // An empty bucket gets no bar, which leaves a gap, but it still gets its tick.
            if (!buckets[i].isEmpty()) {
                // Bucket 4's bar sits at 4 × 3 + 1.5 = 13.5 hours.
                bars.add(new BarEntry(TimeUtils.toMillis(i * 3 + 1.5f), (float) averageOf(buckets[i])));
            }
            // Adds ticks at 0, 3, and so on up to 21 hours; the next line adds the closing tick at
            // 24.
            hours.add(new GraphHeaderModel(TimeUtils.toMillis(i * 3), true));
        }
        hours.add(new GraphHeaderModel(TimeUtils.toMillis(24), true));
        BarDataSet dataSet = new BarDataSet(bars, null);
        dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.graphLabelAxisColor));
        dataSet.valueFormatter = EventValueFormatter.DEFAULT;
        List<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        BarData barData = new BarData(dataSets);
        // A bar two hours wide in a three-hour slot leaves one hour between neighbouring bars.
        barData.barWidth = TimeUtils.toMillis(2);
        // The same unit drives both the chart data and the summary text.
        GlucoseUnit unit = unitSettings.getUnit();
        EventChartData chartData = new EventChartData(new ChartXAxis(TimeUtils.toMillis(24), 0, hours), bars, 0, unit, null);
        ChartRenderer4.render(requireContext(), barChart, new ChartPayload(chartData, barData));
        // The overall average is taken over all the readings, not over the bucket averages, so a
        // bucket with more readings weighs more.
        return getString(R.string.average_glucose_summary,
                GlucoseNumberFormat.formatGlucose(averageOf(data.primaryReadings), unit),
                getString(GlucoseNumberFormat.getUnitLabelRes(unit)));
    }
}
