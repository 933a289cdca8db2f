/*
 * An immutable holder for an event bar chart: its x axis, the elements per bucket, the total event
 * count, the glucose unit and the end date. The elements list is kept as passed, so it is shared
 * with the caller rather than copied.
 */
package unnamed;

import com.torvodor.app.types.GlucoseUnit;

import java.util.List;

import org.joda.time.DateTime;

/** The low-glucose events per bucket of the day (LowGlucoseEventElementModel), their time axis and total. */
public final class EventChartData {
    public final ChartXAxis xAxis;
    public final List elements;
    public final int totalEvents;
    public final GlucoseUnit unit;
    public final DateTime endDate;

    public EventChartData(ChartXAxis xAxis, List elements, int totalEvents, GlucoseUnit unit, DateTime endDate) {
        this.xAxis = xAxis;
        this.elements = elements;
        this.totalEvents = totalEvents;
        this.unit = unit;
        this.endDate = endDate;
    }
}
