/*
 * A static helper that sets up the chart each time a report is drawn. The settings both cases need
 * come first, so a null payload still leaves an empty chart that ignores touches.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.jaldalin.app.cn.R;

import org.joda.time.DateTimeZone;

/**
 * Sets up a report's column chart: clears it without a payload, else shows the payload's bars over
 * its time axis (milliseconds of the day, labelled by hour).
 */
public final class ChartRenderer4 {
    private ChartRenderer4() {
    }

    public static void render(Context context, BarChart chart, ChartPayload payload) {
        if (chart == null) {
            return;
        }
        // An empty no-data text keeps a cleared chart blank instead of showing a message.
        chart.setNoDataText("");
        chart.setDescription(null);
        chart.setTouchEnabled(false);
        if (payload == null) {
            chart.clear();
            return;
        }
        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisMinimum(payload.chartData.xAxis.start);
        xAxis.setAxisMaximum(payload.chartData.xAxis.end);
        xAxis.setGranularity(TimeUtils.toMillis(3));
        // One label for each header of the payload's axis.
        xAxis.setLabelCount(payload.chartData.xAxis.headers.size());
        // The axis values are times of day rather than instants, so they are formatted in UTC and
        // no zone offset shifts the labels.
        xAxis.valueFormatter = new HourAxisFormatter(context, DateTimeZone.UTC);
        xAxis.textColor = ContextCompat.getColor(context, R.color.graphLabelAxisColor);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisRight().enabled = false;
        chart.getLegend().enabled = false;
        chart.setData(payload.barData);
        chart.invalidate();
    }
}
