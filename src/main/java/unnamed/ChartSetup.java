/*
 * Configures a line chart view from a presenter's graph model: the left axis range, value labels
 * and threshold lines, the time-based bottom axis, content offsets, and which touch gestures work,
 * the last gated by the feature set of the model's graph type. Only the static setupChart does
 * work; it reads the model the presenter holds and then hands the presenter to the view. A null
 * chart view is left alone, and a null presenter clears the chart instead of configuring it.
 */
package unnamed;

import android.content.Context;
import android.graphics.DashPathEffect;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;

import java.util.AbstractCollection;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.AbstractInstant;
import com.torvodor.app.ui.charts.types.GraphFeature;

public abstract class ChartSetup {
    public static final ChartModelBuilder Companion = new ChartModelBuilder();

    /**
     * Returns without touching anything when chartView is null. The bottom axis and the
     * target-range lines are set only when context is non-null.
     */
    public static final void setupChart(Context context, LLLineChartView chartView, BasePresenter basePresenter) {
        Companion.getClass();
        if (chartView != null) {
            chartView.getChartColor();
        }
        if (chartView != null) {
            Logger2.log("Setup the ChartView");
            // An empty no-data text keeps the chart blank rather than showing a message while it
            // has no entries.
            chartView.setNoDataText("");
            // Without a presenter there is no model to draw, so the chart is cleared and setup
            // stops here.
            if (basePresenter == null) {
                chartView.clear();
                return;
            }
            GraphXYModel model = basePresenter.model;
            GlucoseUnit glucoseUnit = model.unit;
            NullChecks.checkParameterNotNull(glucoseUnit, "UOM");
            YAxis leftAxis = chartView.getAxisLeft();
            leftAxis.labelMode = 1;
            leftAxis.gridEnabled = true;
            AxisScale axisScale = model.scale;
            // The left axis starts at zero and ends at the scale's upper bound.
            leftAxis.setAxisMaximum(axisScale.upperBound);
            leftAxis.setAxisMinimum(0);
            leftAxis.inverted = false;
            leftAxis.setGranularity(0.0f);
            leftAxis.textColor = ContextCompat.getColor(context, R.color.graphLabelAxisColor);
            leftAxis.setTextSize(12.0f);
            leftAxis.setDrawTopYLabelEntry(true);
            // The label formatter gets the unit and the position of the first header, or 0 when
            // the scale has no headers.
            GraphHeaderModel graphHeaderModel = (GraphHeaderModel) CollectionsKt.firstOrNull(axisScale.headers);
            long position = graphHeaderModel != null ? graphHeaderModel.position : 0L;
            leftAxis.valueFormatter = new RetryTask(glucoseUnit, position);
            // addLimitLine appends, so clearing first keeps repeated setups on the same view from
            // stacking duplicate lines.
            leftAxis.limitLines.clear();
            int graphType = model.graphType;
            // Alarm lines need both the graph-type feature and a GraphModel; a threshold that is
            // null is not drawn.
            if (GraphTypes.graphFeatures(graphType).contains(GraphFeature.SHOWS_ALARM_THRESHOLD) && (model instanceof GraphModel)) {
                GraphModel graphModel = (GraphModel) model;
                Integer num = graphModel.highAlarm;
                if (num != null) {
                    int intValue = num.intValue();
                    int highColor = ContextCompat.getColor(context, R.color.highAlarmThresholdColor);
                    float f = intValue;
                    LimitLine limitLine = new LimitLine(f);
                    limitLine.lineWidth = TextMeasureUtils.scaleForDensity(1.0f);
                    // Dashed as 8 on, 4 off with a phase of 4; the 1-unit width is scaled for
                    // screen density.
                    limitLine.dashEffect = new DashPathEffect(new float[]{8.0f, 4.0f}, 4.0f);
                    limitLine.color = highColor;
                    leftAxis.addLimitLine(limitLine);
                }
                Integer num2 = graphModel.lowAlarm;
                if (num2 != null) {
                    int intValue2 = num2.intValue();
                    int lowColor = ContextCompat.getColor(context, R.color.lowAlarmThresholdColor);
                    float low2 = intValue2;
                    LimitLine limitLine2 = new LimitLine(low2);
                    limitLine2.lineWidth = TextMeasureUtils.scaleForDensity(1.0f);
                    limitLine2.dashEffect = new DashPathEffect(new float[]{8.0f, 4.0f}, 4.0f);
                    limitLine2.color = lowColor;
                    leftAxis.addLimitLine(limitLine2);
                }
            }
            // Graph type 7 also gets solid border lines at the model's target range high and low
            // values.
            if (graphType == 7 && context != null) {
                float high = (float) model.rangeHigh;
                int borderColor = ContextCompat.getColor(context, R.color.graphTargetRangeBorderColor);
                LimitLine limitLine3 = new LimitLine(high);
                limitLine3.lineWidth = TextMeasureUtils.scaleForDensity(1.0f);
                limitLine3.color = borderColor;
                leftAxis.addLimitLine(limitLine3);
                float low3 = (float) model.rangeLow;
                int borderColor2 = ContextCompat.getColor(context, R.color.graphTargetRangeBorderColor);
                LimitLine limitLine4 = new LimitLine(low3);
                limitLine4.lineWidth = TextMeasureUtils.scaleForDensity(1.0f);
                limitLine4.color = borderColor2;
                leftAxis.addLimitLine(limitLine4);
            }
            Logger2.logFormat("Setup yAxis %f to %f", Float.valueOf(leftAxis.axisMinimum), Float.valueOf(leftAxis.axisMaximum));
            ChartXAxis xModel = model.xModel;
            NullChecks.checkParameterNotNull(xModel, "model");
            AbstractInstant graphTime = model.graphTime;
            NullChecks.checkParameterNotNull(graphTime, "graphTime");
            XAxis xAxis = chartView.getXAxis();
            if (xAxis != null && context != null) {
                xAxis.labelPosition = 2;
                xAxis.gridEnabled = false;
                // The x bounds come from the x model; the log below turns them into DateTime,
                // treating them as millisecond instants.
                xAxis.setAxisMaximum(xModel.end);
                xAxis.setAxisMinimum(xModel.start);
                DateTimeZone zone = graphTime.getZone();
                NullChecks.checkExpressionNotNull(zone, "graphTime.zone");
                // The hour formatter is given the zone of graphTime, which is checked to be
                // non-null just above.
                xAxis.valueFormatter = new HourAxisFormatter(context, zone);
                Logger2.logFormat("Setup xAxis %s to %s", new DateTime((long) xAxis.axisMinimum).toString(), new DateTime((long) xAxis.axisMaximum).toString());
                xAxis.setGranularity(1.0f);
                xAxis.axisLineColor = ContextCompat.getColor(context, R.color.graphAxisColor);
                xAxis.textColor = ContextCompat.getColor(context, R.color.graphLabelAxisColor);
                xAxis.setTextSize(12.0f);
            }
            chartView.getAxisRight().enabled = false;
            chartView.getLegend().enabled = false;
            chartView.setMinOffset(0.0f);
            AbstractCollection features = GraphTypes.graphFeatures(graphType);
            // Top offset is header 36 plus realtime highlight 10 plus 13, floored at 35. With
            // both: 36+10+9+4 = 59; header only: 49; highlight only: 23, raised to 35; neither:
            // 13, raised to 35.
            chartView.setExtraTopOffset(Math.max(35.0f, (axisScale.hasHeader ? 36.0f : 0.0f) + (features.contains(GraphFeature.HIGHLIGHT_LINE_FOR_REALTIME) ? 10.0f : 0.0f) + 9.0f + 4));
            chartView.setExtraLeftOffset(15.0f);
            chartView.setExtraBottomOffset(30.0f);
            chartView.setExtraRightOffset(20.0f);
            chartView.setClipValuesToContent(true);
            chartView.setViewModel(basePresenter);
            chartView.setDescription(null);
            chartView.setPinchZoom(false);
            chartView.setDoubleTapToZoomEnabled(false);
            chartView.setScaleXEnabled(false);
            chartView.setScaleYEnabled(false);
            chartView.setHighlightPerDragEnabled(false);
            chartView.setTouchEnabled(true);
            // Tap highlighting and the highlight line for notes each follow their own graph-type
            // feature.
            chartView.setHighlightPerTapEnabled(features.contains(GraphFeature.TOUCH_SUPPORT));
            chartView.setHighlightLineForNotes(features.contains(GraphFeature.HIGHLIGHT_LINE_FOR_NOTES));
            // Value labels stay drawable up to the delegate's entry count plus 20 visible entries.
            chartView.setMaxVisibleValueCount(basePresenter.delegate.getEntryCount() + 20);
            // SHOWS_ALL_REALTIME turns on horizontal drag and drag highlighting together,
            // overriding the false set earlier; vertical drag stays off for every graph type.
            boolean contains = features.contains(GraphFeature.SHOWS_ALL_REALTIME);
            chartView.setDragEnabled(contains);
            chartView.setDragXEnabled(contains);
            chartView.setDragYEnabled(false);
            chartView.setHighlightPerDragEnabled(contains);
            chartView.setMaxHighlightDistance(50.0f);
        }
    }
}
