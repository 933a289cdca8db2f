/*
 * Holds the data for one glucose chart. The GraphXYModel base receives the x axis, scale, unit,
 * date and two doubles, and this class keeps five lists: readings, trends, alarms, events and
 * notes.
 */
package unnamed;

import com.torvodor.app.types.GlucoseUnit;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class GlucoseGraphData extends GraphXYModel {
    public final List readings;
    public final List trends;
    public final List alarms;
    public final List events;
    public final List notes;

    public GlucoseGraphData(ChartXAxis chartXAxis, AxisScale axisScale, GlucoseUnit glucoseUnit, DateTime dateTime, double d, double d2, ArrayList readings, ArrayList trends, ArrayList alarms, ArrayList events, ArrayList notes) {
        super(7, chartXAxis, axisScale, glucoseUnit, dateTime, d, d2);
        // The lists are stored by reference, not copied, so later changes the caller makes to them
        // show through here.
        this.readings = readings;
        this.trends = trends;
        this.alarms = alarms;
        this.events = events;
        this.notes = notes;
    }
}
