/*
 * Pairs a chart's data with an optional highlighted reading; both are fixed at construction, so a
 * new highlight needs a new GraphState.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;

import org.joda.time.DateTime;

/** What a glucose chart shows: its chart data, and the reading to highlight (null for none). */
public final class GraphState {
    public final ChartBundle chartBundle;
    public final SensorGlucose<DateTime> highlightedReading;

    public GraphState(ChartBundle chartBundle, SensorGlucose<DateTime> highlightedReading) {
        this.chartBundle = chartBundle;
        this.highlightedReading = highlightedReading;
    }
}
