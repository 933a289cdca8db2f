/*
 * Holds the fixed settings for one glucose chart and turns sensor readings into chart points. The
 * constructor moves a UTC graph time into GlucoseRange.timeZone() and reads the feature set for
 * graphType. From those features it fixes the window length (8 or 24 hours), the plot end time and
 * whether reading times are taken as local. addGlucoseData wraps the result of computeGraphPoint
 * in a GraphElementModel. filterWithinWindow keeps readings whose time falls in the window that
 * ends at latestGraphTime. Every field except callback is set once, in the constructor.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.GlucoseUnit;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import kotlin.jvm.internal.Intrinsics;
import com.torvodor.app.util.CoroutineUtils;
import com.torvodor.app.ui.charts.types.GraphFeature;

public final class GlucoseGraph {
    public static final GraphModelBuilder Companion = new GraphModelBuilder();
    public final int graphType;
    public final List glucoseReadings;
    public final RealTimeGlucose latestReading;
    public final List sensorHistory;
    public final double highTarget;
    public final double lowTarget;
    public final Integer minValue;
    public final Integer maxValue;
    public final GlucoseUnit unit;
    public final Duration duration;
    public final DateTime currentTime;
    public final EnumSet rangeOptions;
    public final int rangeHours;
    /**
     * End of the plotted window; filterWithinWindow measures rangeHours back from this instant.
     */
    public final DateTime latestGraphTime;
    public final boolean localTime;
    public final DateTimeZone currentTimeZone;
    public GraphCallback callback;

    public GlucoseGraph(int graphType, List list, List readings, ArrayList adrReadings,
                        CurrentGlucose currentGlucose, RealTimeGlucose realTime,
                        ArrayList history, DateTime dateTime, double highTarget, double lowTarget,
                        Integer minValue, Integer maxValue, GlucoseUnit glucoseUnit, Duration duration) {
        StringBuilderUtils.checkNotNull(graphType, "graphType");
        Intrinsics.checkNotNullParameter(dateTime, "graphTime");
        Intrinsics.checkNotNullParameter(glucoseUnit, "");
        this.graphType = graphType;
        this.glucoseReadings = adrReadings;
        this.latestReading = realTime;
        this.sensorHistory = history;
        this.highTarget = highTarget;
        this.lowTarget = lowTarget;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.unit = glucoseUnit;
        this.duration = duration;
        // A UTC graph time is shifted into the configured local zone, so the start-of-day step
        // below works on local days; a time in any other zone is kept as given.
        if (Intrinsics.areEqual(dateTime.getZone(), DateTimeZone.UTC)) {
            DateTime withZone = dateTime.withZone(GlucoseRange.timeZone());
            Intrinsics.checkNotNullExpressionValue(withZone, "graphTime.withZone(GraphConstants.localTimeZone)");
            dateTime = withZone;
        }
        this.currentTime = dateTime;

        EnumSet features = GraphTypes.graphFeatures(graphType);
        this.rangeOptions = features;
        Logger2.log(GraphTypes.graphTypeName(graphType).concat(": initializing"));
        // Window length is 8 hours when RANGE_HOURS_8 is present and 24 otherwise.
        this.rangeHours = features.contains(GraphFeature.RANGE_HOURS_8) ? 8 : 24;
        // With PLOT_TO_END_OF_DAY the plot ends at the next midnight in currentTime's zone, e.g.
        // 14:30 gives 00:00 of the following day; without it the plot ends at the current time.
        DateTime plotEndTime = features.contains(GraphFeature.PLOT_TO_END_OF_DAY) ? this.currentTime.withTimeAtStartOfDay().plusDays(1) : this.currentTime;
        boolean contains = features.contains(GraphFeature.LOCAL_TIME);
        this.localTime = contains;
        Object[] objArr = new Object[1];
        // Local branch: the zone comes from GlucoseRange and the end time goes through si.O with
        // currentTime's zone. The early return matters because both final fields are assigned
        // again in the code after this block.
        if (contains) {
            this.currentTimeZone = GlucoseRange.timeZone();
            Intrinsics.checkNotNullExpressionValue(plotEndTime, "plotEndTime");
            DateTimeZone zone = this.currentTime.getZone();
            Intrinsics.checkNotNullExpressionValue(zone, "currentTime.zone");
            DateTime loc = si.O(plotEndTime, zone);
            this.latestGraphTime = loc;
            String str = GraphTypes.graphTypeName(this.graphType).concat(": Resetting latestGraphTime (local) %s");
            String dateTime4 = loc.toString();
            objArr[0] = dateTime4;
            Logger2.logFormat(str, objArr);
            return;
        }
        // Non-local branch: the zone is the one currentTime carries, and the end time is converted
        // into it.
        DateTimeZone zone2 = this.currentTime.getZone();
        Intrinsics.checkNotNullExpressionValue(zone2, "currentTime.zone");
        this.currentTimeZone = zone2;
        DateTime dt = plotEndTime.toDateTime(this.currentTimeZone);
        Intrinsics.checkNotNullExpressionValue(dt, "plotEndTime.toDateTime(currentTimeZone)");
        this.latestGraphTime = dt;
        String str2 = GraphTypes.graphTypeName(this.graphType).concat(": Resetting latestGraphTime %s");
        String dateTime5 = dt.toString();
        objArr[0] = dateTime5;
        Logger2.logFormat(str2, objArr);
    }

    /**
     * Builds one chart element as a highlighted point with no previous reading. It copies the
     * time, clamped value, label and both colours from the point and keeps the reading itself.
     */
    public final GraphElementModel addGlucoseData(SensorGlucose glucose) {
        if (!(glucose instanceof RealTimeGlucose)) {
            if (glucose instanceof CurrentGlucose) {
            }
        }
        ColoredHighlight computeGraphPoint = computeGraphPoint(glucose, null, true);
        return new GraphElementModel(computeGraphPoint.timeMillis, computeGraphPoint.offset, computeGraphPoint.label, computeGraphPoint.color, computeGraphPoint.highlightColor, glucose);
    }

    /**
     * The fourth argument is 1 for values below 70.0 and 2 otherwise, e.g. 65 gives 1 and 70 gives
     * 2. The value is cut to the range 0 to GlucoseRange.maxValue, so -5 plots as 0. With
     * highlight set, the last colour is the GlucoseState highlight for the value against the two
     * targets. Otherwise it is NONE when previous is null or comes from the same sensor, and
     * NEW_SENSOR when the sensor changed.
     */
    public final ColoredHighlight computeGraphPoint(SensorGlucose glucose, SensorGlucose previous, boolean highlight) {
        int i = 2;
        if (glucose.getGlucoseValue() < 70.0d) {
            i = 1;
        }
        return new ColoredHighlight(si.I(si.o0(glucose, this.localTime)), Math.min(GlucoseRange.maxValue, Math.max(0, (int) glucose.getGlucoseValue())), si.R(glucose, this.unit), i, highlight ? GlucoseState.Companion.getState(
                                glucose.getGlucoseValue(), this.lowTarget, this.highTarget, this.unit).getHighlightColor() : (previous == null || Intrinsics.areEqual(glucose.getSensor(), previous.getSensor())) ? GlucoseLevelColors.NONE : GlucoseLevelColors.NEW_SENSOR);
    }

    /**
     * Keeps, in input order, the items whose time lies between latestGraphTime minus rangeHours
     * minus minutes and latestGraphTime plus minutes. For example, an end of 12:00 with 8 hours
     * and 5 minutes gives 03:55 to 12:05. Every item must be a SensorGlucose or the cast fails,
     * and an empty list yields an empty list.
     */
    public final ArrayList filterWithinWindow(List sditems, int minutes) {
        DateTime latestGraphTime = this.latestGraphTime;
        DateTime subtractMinutes = latestGraphTime.minusHours(this.rangeHours).minusMinutes(minutes);
        DateTime addMinutes = latestGraphTime.plusMinutes(minutes);

        boolean local = this.localTime;
        // Local mode includes the start and excludes the end: a reading at exactly 03:55 is kept
        // and one at 12:05 is dropped.
        if (local) {
            Iterable sditemsiter = sditems;
            ArrayList arrayList = new ArrayList();

            for (Object item : sditemsiter) {
                SensorGlucose t = (SensorGlucose) item;
                    if (si.o0(t, local).compareTo(subtractMinutes) >= 0 &&
                            si.o0(t, local).compareTo(addMinutes) < 0) {
                        arrayList.add(item);
                    }
            }

            return arrayList;
        } else {
            // Non-local mode is the reverse, excluding the start and including the end, so 03:55
            // is dropped and 12:05 is kept.
            Iterable sditemsiter = sditems;
            ArrayList arrayList = new ArrayList();

            for (Object item : sditemsiter) {
                SensorGlucose t = (SensorGlucose) item;
                if (si.o0(t, local).compareTo(subtractMinutes) > 0 &&
                        si.o0(t, local).compareTo(addMinutes) <= 0) {
                    arrayList.add(item);
                }
            }

            return arrayList;
        }
    }
}
