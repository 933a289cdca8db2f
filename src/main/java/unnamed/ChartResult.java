/*
 * An immutable pair of the report's chart data and its EventSummary, both fixed at construction.
 */
package unnamed;

/** What the low-glucose report counted: its chart data (null when there is nothing to draw) and the days it covers. */
public final class ChartResult {
    public final EventChartData chartData;
    public final EventSummary summary;

    public ChartResult(EventChartData chartData, EventSummary summary) {
        this.chartData = chartData;
        this.summary = summary;
    }
}
