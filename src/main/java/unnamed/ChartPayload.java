/*
 * An immutable pair; ChartRenderer4 reads the model's x axis and hands the bar data to the chart.
 */
package unnamed;

import com.github.mikephil.charting.data.BarData;

/** A column chart's model and the bar data built from it. */
public final class ChartPayload {
    public final EventChartData chartData;
    public final BarData barData;

    public ChartPayload(EventChartData chartData, BarData barData) {
        this.chartData = chartData;
        this.barData = barData;
    }
}
