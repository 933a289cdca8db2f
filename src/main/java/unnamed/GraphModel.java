/*
 * An immutable bundle of what a glucose chart draws. Its features set is derived from graphType
 * through GraphTypes during construction. readings and the last-scan fields stay mutable, so a
 * builder can fill them in afterwards.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.ui.charts.types.GraphFeature;

import java.util.EnumSet;
import java.util.List;

import org.joda.time.DateTime;

/**
 * A glucose chart's model: the readings as lines, the real-time points, time-zone changes, the
 * times of the midnight labels and the note groups, over the axes and target range of its type.
 */
public final class GraphModel extends GraphXYModel {
    public final int rangeHours;
    public final double targetHigh;
    public final double targetLow;
    /**
     * Boxed, so either alarm limit may be null.
     */
    public final Integer highAlarm;
    public final Integer lowAlarm;
    public final List<List<GraphElementModel>> glucoseLines;
    public final List<GraphElementModel> realtimeModels;
    public final List<TimeChangeMarker> timeZoneChanges;
    public final List<Long> axisLabelTimes;
    public final List<NoteGroup> noteGroups;
    public final DateTime lastReadingTime;
    public final EnumSet<GraphFeature> features;
    /** The window's historic readings and the last scan with its time, for the summary rows under a chart; GraphModelBuilder sets them. */
    public List<? extends SensorGlucose> readings;
    public CurrentGlucose<DateTime> lastScanGlucose;
    public DateTime lastScanTimeStampUTC;

    public GraphModel(int graphType, ChartXAxis xAxis, AxisScale axisScale, GlucoseUnit unit, DateTime graphTime,
                      int rangeHours, double highTarget, double lowTarget, Integer highAlarm, Integer lowAlarm,
                      List<List<GraphElementModel>> glucoseLines, List<GraphElementModel> realtimeModels,
                      List<TimeChangeMarker> timeZoneChanges, List<Long> axisLabelTimes, List<NoteGroup> noteGroups,
                      DateTime lastReadingTime) {
        // The constructor takes the high target before the low one, but GraphXYModel takes low
        // before high, so the order is swapped here; rangeLow ends up equal to targetLow.
        super(graphType, xAxis, axisScale, unit, graphTime, lowTarget, highTarget);
        this.rangeHours = rangeHours;
        this.targetHigh = highTarget;
        this.targetLow = lowTarget;
        this.highAlarm = highAlarm;
        this.lowAlarm = lowAlarm;
        this.glucoseLines = glucoseLines;
        this.realtimeModels = realtimeModels;
        this.timeZoneChanges = timeZoneChanges;
        this.axisLabelTimes = axisLabelTimes;
        this.noteGroups = noteGroups;
        this.lastReadingTime = lastReadingTime;
        // graphType must be 1, 2 or 4 to 7. 0 or 3 reach a null table entry and throw
        // NullPointerException, and other numbers throw ArrayIndexOutOfBoundsException.
        this.features = GraphTypes.graphFeatures(graphType);
    }

    public GlucoseUnit getGlucoseUnit() {
        // Returns the unit stored by GraphXYModel.
        return unit;
    }
}
