/*
 * Base of the chart models: axes, unit, time and target range are final and set in the
 * constructor, while the newest real-time reading and its note stay mutable so they can be
 * assigned later.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.torvodor.app.types.GlucoseUnit;

import org.joda.time.DateTime;

/** What every glucose chart model gives the chart setup: graph type, axes, unit, time and target range. */
public abstract class GraphXYModel {
    public final int graphType;
    public final ChartXAxis xModel;
    public final AxisScale scale;
    public final GlucoseUnit unit;
    public final DateTime graphTime;
    /**
     * rangeLow and rangeHigh arrive in that order; GraphModel passes its low target first.
     */
    public final double rangeLow;
    public final double rangeHigh;
    /** The newest real-time reading shown, and the note at it (a NoteEntity; read through ChartEvent.kt's note), null for none. */
    public RealTimeGlucose<DateTime> realTimeGlucose;
    /**
     * Typed as Object, so readers must cast it.
     */
    public Object noteEntity;

    public GraphXYModel(int graphType, ChartXAxis xModel, AxisScale scale, GlucoseUnit unit, DateTime graphTime, double rangeLow, double rangeHigh) {
        this.graphType = graphType;
        this.xModel = xModel;
        this.scale = scale;
        this.unit = unit;
        this.graphTime = graphTime;
        this.rangeLow = rangeLow;
        this.rangeHigh = rangeHigh;
    }
}
