/*
 * Builds the daily-patterns glucose report from stored readings. It fetches readings for the
 * selected window and groups them into buckets by local hour of day. For each bucket with enough
 * data it computes the 10th, 25th, 50th, 75th and 90th percentiles, then smooths and clamps those
 * series and turns them into line-chart data sets with a summary header. createDataObservable does
 * all of this work itself and emits one ChartPair, and bindData passes that pair's chart data to
 * the chart view that onCreateView looks up. inject must run first, because data creation reads
 * the injected settings and repository.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.jaldalin.app.cn.R;
import com.torvodor.app.database.ReadingsRepository;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DailyPatternsFragment extends BaseReportFragment {

    /**
     * Number of hour buckets: 0 to 23 for the local hours of a day, plus index 24, which gets a
     * copy of every hour-0 reading so the curve ends at midnight with the same values it starts
     * with.
     */
    private static final int ACADEMY_HEATMAP_SIZE = 25;

    public static final int INITIAL_INDEX = 0;
    /**
     * Assigned in onCreateView; bindData and onPrepareResume draw into it, so they need the view
     * to exist first.
     */
    public LLLineChartView chartView;
    /**
     * Set by inject; supplies the unit and the low and high targets read when the data is built.
     */
    public UnitSettings glucoseSettings;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_stats_glucose_chart;
    }

    /**
     * This override and the three after it return resource ids (one drawable, three strings)
     * rather than numbers of days.
     */
    @Override
    public final int getMinDays() {
        return R.drawable.ic_dailypatterns;
    }

    @Override
    public final int getMaxDays() {
        return R.string.daily_patterns_info_msg;
    }

    @Override
    public final int getDefaultDays() {
        return R.string.daily_patterns_info_title;
    }

    @Override
    public final int getStepDays() {
        return R.string.daily_patterns;
    }

    /**
     * Runs the whole query and computation on the calling thread and only then wraps the finished
     * ChartPair in Observable.just, so no work waits for subscription.
     */
    @Override
    public final Observable createDataObservable(HistoricDataWindow window) {
        DateTime endTime = window.toTimeZone(window.perceivedEndTime);
        int daysObserved = window.period.getDays();

        // The targets are read from preference stores that must hold Float values, or the cast
        // throws; they are passed unchanged into the graph data.
        double glucoseLow = ((Float) ((PreferenceWriter) glucoseSettings.lowTarget).store.getValue()).floatValue();
        double glucoseHigh = ((Float) ((PreferenceWriter) glucoseSettings.highTarget).store.getValue()).floatValue();
        GlucoseUnit u = glucoseSettings.getUnit();

        ReadingsRepository eventFetcher = database;
        Intrinsics.checkNotNullParameter(endTime, "end");
        DateTime endOfDay = endTime.millisOfDay().withMaximumValue();
        // endOfDay is the last millisecond of the end day, so the fetch runs from 23:30:59.999 on
        // the day daysObserved days earlier to 23:29:59.999 on the end day. This half-hour shift
        // matches the +30-minute shift used when bucketing below.
        DateTime startTime = endOfDay.minusDays(daysObserved).minusMinutes(29);
        DateTime endTimeActual = endOfDay.minusMinutes(30);

        List<HistoricGlucose> reverseReadings = eventFetcher.fetchHistoricReadings(startTime, endTimeActual, Boolean.FALSE);

        Logger2.logFormatted("Historic readings - %d", new Object[] {reverseReadings.size()});

        DateTimeZone dateTimeZone = GlucoseRange.timeZone();
        // Midnight at the start of the day after the end day, in GlucoseRange's zone; it is only
        // passed on to the graph data.
        DateTime endTimeInGraphTime = endOfDay.withTimeAtStartOfDay().plusDays(1).toDateTime(dateTimeZone);

        ArrayList<GlucoseAccumulator> heatMapValues = new ArrayList<>();
        for (int i = 0; i < ACADEMY_HEATMAP_SIZE; i++) {
            heatMapValues.add(new GlucoseAccumulator());
        }

        int daysWithGlucoseData = 0;
        // With no readings every bucket stays empty, daysWithGlucoseData stays 0, and every bin
        // below fails the sufficiency check.
        if (!reverseReadings.isEmpty()) {
            // Accumulate glucose values into buckets for each hour of the day
            Set<Integer> actualUniqueDays = new LinkedHashSet<>();

            for (HistoricGlucose curReading : reverseReadings) {
                DateTime dayTime = (DateTime) curReading.getTimestampLocal();
                // Adding the zone offset turns the instant into local wall-clock millis, and the
                // extra 30 minutes moves readings from 23:30 onward into the next day. Dividing by
                // a day's millis gives a day number that is used only to count distinct days.
                int uniqueDay = (int) ((dayTime.plusMillis(dayTime.getZone().getOffset(dayTime))
                        .plusMinutes(30).getMillis()) / DateUtils.DAY_IN_MILLIS);
                actualUniqueDays.add(uniqueDay);
                DateTime hourTime = (DateTime) curReading.getTimestampLocal();
                // Same shift, but the remainder within the day divided by an hour gives the
                // bucket. A reading at 14:29 becomes 14:59 and goes to bucket 14; 14:31 becomes
                // 15:01, bucket 15; 23:45 becomes 00:15, bucket 0. So bucket h covers h-0:30 up to
                // h+0:30.
                int readingHour = (int) ((hourTime.plusMillis(hourTime.getZone().getOffset(hourTime))
                        .plusMinutes(30).getMillis() % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS);
                heatMapValues.get(readingHour).addReading(curReading);
                // Hour-0 readings are mirrored into bucket 24 so that both ends of the day share
                // the same statistics.
                if (readingHour == 0) {
                    (heatMapValues.get(heatMapValues.size() - 1)).addReading(curReading);
                }
            }
            // The LinkedHashSet drops repeated day numbers, so this counts the distinct shifted
            // local days that have at least one reading.
            daysWithGlucoseData = actualUniqueDays.size();
        }
        // Pairs the requested day count with the days that actually had data; the header is built
        // from it even when no graph is produced.
        EventSummary eventSummary = new EventSummary(daysObserved, daysWithGlucoseData);

        // Get the 10th, 25th, 50th, 75th and 90th percentile for each hour
        ArrayList<GraphPercentileModel> fivePercentileGraphPoints = new ArrayList<>();
        ArrayList<GraphPercentileModel> ninetyFivePercentileGraphPoints = new ArrayList<>();
        ArrayList<GraphPercentileModel> twentyFivePercentileGraphPoints = new ArrayList<>();
        ArrayList<GraphPercentileModel> seventyFivePercentileGraphPoints = new ArrayList<>();
        ArrayList<GraphPercentileModel> fiftyPercentileGraphPoints = new ArrayList<>();

        int sufficientBinCount = 0;
        for (int hour = 0; hour < ACADEMY_HEATMAP_SIZE; hour++) {
            GlucoseAccumulator glucoseAccumulator = heatMapValues.get(hour);
            // A bucket qualifies only with days.size() of at least 5 and at least 10 values; for
            // example, 40 values whose days collection has size 4 fail.
            boolean isSufficient =
                    glucoseAccumulator.days.size() >= 5 && glucoseAccumulator.values.size() >= 10;

            Logger2.log("Sufficent "
                    + isSufficient + " (" + glucoseAccumulator.days.size() + " >= 5 && "
                    + glucoseAccumulator.values.size() + " >= 10");

            // Each qualifying bucket adds one point per series at that hour's x position, with the
            // quantile rounded by Math.rint (half to even, so 120.5 becomes 120).
            if (isSufficient) {
                long time = ChartSeriesUtils.hourMillis(hour);
                int fiftyPercentile = (int) Math.rint(glucoseAccumulator.percentile(0.5));
                fiftyPercentileGraphPoints.add(new GraphPercentileModel(fiftyPercentile, time));

                long time2 = ChartSeriesUtils.hourMillis(hour);
                // The series named ninety-five holds the 0.9 quantile and the one named five holds
                // the 0.1 quantile, matching the P90 and P10 names used after smoothing.
                int ninetyFivePercentile = (int) Math.rint(glucoseAccumulator.percentile(0.9));
                ninetyFivePercentileGraphPoints.add(new GraphPercentileModel(ninetyFivePercentile, time2));

                long time3 = ChartSeriesUtils.hourMillis(hour);
                int fivePercentile = (int) Math.rint(glucoseAccumulator.percentile(0.1));
                fivePercentileGraphPoints.add(new GraphPercentileModel(fivePercentile, time3));

                long time4 = ChartSeriesUtils.hourMillis(hour);
                int seventyFivePercentile = (int) Math.rint(glucoseAccumulator.percentile(0.75));
                seventyFivePercentileGraphPoints.add(new GraphPercentileModel(seventyFivePercentile, time4));

                long time5 = ChartSeriesUtils.hourMillis(hour);
                int twentyFivePercentile = (int) Math.rint(glucoseAccumulator.percentile(0.25));
                twentyFivePercentileGraphPoints.add(new GraphPercentileModel(twentyFivePercentile, time5));

                sufficientBinCount++;
            } else {
                long time = ChartSeriesUtils.hourMillis(hour);
                fiftyPercentileGraphPoints.add(new GraphPercentileModel(0, time));

                long time2 = ChartSeriesUtils.hourMillis(hour);
                ninetyFivePercentileGraphPoints.add(new GraphPercentileModel(0, time2));

                long time3 = ChartSeriesUtils.hourMillis(hour);
                fivePercentileGraphPoints.add(new GraphPercentileModel(0, time3));

                long time4 = ChartSeriesUtils.hourMillis(hour);
                seventyFivePercentileGraphPoints.add(new GraphPercentileModel(0, time4));

                long time5 = ChartSeriesUtils.hourMillis(hour);
                twentyFivePercentileGraphPoints.add(new GraphPercentileModel(0, time5));
            }
        }

        Logger2.log("Sufficient bin count " + sufficientBinCount + " > 0 && " + fiftyPercentileGraphPoints.size() + " > 0");

        GlucoseGraphData graphData = null;
        // The graph is built only if at least one bucket qualified; otherwise graphData stays null
        // and only the header is produced.
        if (sufficientBinCount > 0 && fiftyPercentileGraphPoints.size() > 0) {
            // smooth the percentile series
            ArrayList<GraphPercentileModel> smoothedP90GraphPoints = ChartSeriesUtils.smoothSeries(ninetyFivePercentileGraphPoints);
            ArrayList<GraphPercentileModel> smoothedP75GraphPoints = ChartSeriesUtils.smoothSeries(seventyFivePercentileGraphPoints);
            ArrayList<GraphPercentileModel> smoothedMedianGraphPoints = ChartSeriesUtils.smoothSeries(fiftyPercentileGraphPoints);
            ArrayList<GraphPercentileModel> smoothedP25GraphPoints = ChartSeriesUtils.smoothSeries(twentyFivePercentileGraphPoints);
            ArrayList<GraphPercentileModel> smoothedP10GraphPoints = ChartSeriesUtils.smoothSeries(fivePercentileGraphPoints);

            // Smoothing runs before filterToDay, so the smoother sees all 25 points, including the
            // wrap-around bucket.
            smoothedP90GraphPoints = ChartSeriesUtils.filterToDay(smoothedP90GraphPoints);
            smoothedP75GraphPoints = ChartSeriesUtils.filterToDay(smoothedP75GraphPoints);
            smoothedMedianGraphPoints = ChartSeriesUtils.filterToDay(smoothedMedianGraphPoints);
            smoothedP25GraphPoints = ChartSeriesUtils.filterToDay(smoothedP25GraphPoints);
            smoothedP10GraphPoints = ChartSeriesUtils.filterToDay(smoothedP10GraphPoints);

            // The inner bands are merged first: P25 with the median, and P75 with the median in
            // the other argument slot. P10 and P90 are then merged with the corrected P25 and P75,
            // not the smoothed ones, so reordering these calls changes the result.
            ArrayList<GraphPercentileModel> correctedP25GraphPoints = ChartSeriesUtils.clampMerge(smoothedP25GraphPoints, smoothedMedianGraphPoints, null);
            ArrayList<GraphPercentileModel> correctedP75GraphPoints = ChartSeriesUtils.clampMerge(smoothedP75GraphPoints, null, smoothedMedianGraphPoints);
            ArrayList<GraphPercentileModel> correctedP10GraphPoints = ChartSeriesUtils.clampMerge(smoothedP10GraphPoints, correctedP25GraphPoints, null);
            ArrayList<GraphPercentileModel> correctedP90GraphPoints = ChartSeriesUtils.clampMerge(smoothedP90GraphPoints, null, correctedP75GraphPoints);

            ArrayList xLabels = new ArrayList<>();
            // Builds 25 labels for hours 0 to 24, marking every third hour (0, 3, ..., 24) as
            // major; the loop exits after hour 24.
            for (int hour = 0; true; hour++) {
                long ms = ChartSeriesUtils.hourMillis(hour);
                boolean major = (hour % 3) == 0;
                xLabels.add(new GraphHeaderModel(Long.valueOf(ms), major));
                if (hour == ACADEMY_HEATMAP_SIZE - 1) break;
            }
            // Reversed so the labels run from hour 24 down to hour 0, the same direction as the
            // axis bounds passed next.
            Collections.reverse(xLabels);
            ChartXAxis xAxis = new ChartXAxis(
                    Long.valueOf(ChartSeriesUtils.hourMillis(ACADEMY_HEATMAP_SIZE - 1)),
                    Long.valueOf(ChartSeriesUtils.hourMillis(0)),
                    xLabels);

            // The step is 50 for mg/dL and 54 for the other unit. The top is 351 or 378
            // respectively, unless the highest corrected P90 point exceeds 350; then
            // GlucoseRange.maxValue is used for either unit.
            int yAxisIntervalMgDl = u == GlucoseUnit.MG_PER_DECILITER ? 50 : 54;
            int highestPercentileValueMgDl = 0;
            for (GraphPercentileModel point : correctedP90GraphPoints) {
                highestPercentileValueMgDl = Math.max(highestPercentileValueMgDl, point.yValue);
            }
            int yAxisMaximumValueMgDl;
            if (highestPercentileValueMgDl > 350) {
                yAxisMaximumValueMgDl = GlucoseRange.maxValue;
            } else if (u == GlucoseUnit.MG_PER_DECILITER) {
                yAxisMaximumValueMgDl = 351;
            } else {
                yAxisMaximumValueMgDl = 378;
            }

            ArrayList yLabels = new ArrayList<>();
            {
                // The loop adds min, min + step, and so on, stopping when it equals last, so last
                // must be min plus a whole number of steps; if last is below min, no labels are
                // added.
                int min = 0, max = yAxisMaximumValueMgDl, step = yAxisIntervalMgDl;
                if (step <= 0) {
                    throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
                }
                int last = BaseChain.progressionLastElement(min, max, step);
                if (last >= min) {
                    int i = min;
                    while (true) {
                        yLabels.add(new GraphHeaderModel(Integer.valueOf(i), true));
                        if (i == last) break;
                        i += step;
                    }
                }
            }
            // The axis maximum gets 10 units of headroom above the value used for the labels.
            AxisScale yAxis = new AxisScale(
                    Integer.valueOf(yAxisMaximumValueMgDl + 10),
                    yLabels,
                    false);

            // Each series is split by splitSegments before charting; the median goes in as
            // smoothed, since it has no clamped version.
            ArrayList correctedP90AdjustedGraphPoints = ChartSeriesUtils.splitSegments(correctedP90GraphPoints);
            ArrayList correctedP75AdjustedGraphPoints = ChartSeriesUtils.splitSegments(correctedP75GraphPoints);
            ArrayList correctedMedianAdjustedGraphPoints = ChartSeriesUtils.splitSegments(smoothedMedianGraphPoints);
            ArrayList correctedP25AdjustedGraphPoints = ChartSeriesUtils.splitSegments(correctedP25GraphPoints);
            ArrayList correctedP10AdjustedGraphPoints = ChartSeriesUtils.splitSegments(correctedP10GraphPoints);

            // After the axes, unit, end time and targets, the series are passed in the order P90,
            // P10, P75, P25, median.
            graphData = new GlucoseGraphData(
                    xAxis,
                    yAxis,
                    u,
                    endTimeInGraphTime,
                    glucoseLow,
                    glucoseHigh,
                    correctedP90AdjustedGraphPoints,
                    correctedP10AdjustedGraphPoints,
                    correctedP75AdjustedGraphPoints,
                    correctedP25AdjustedGraphPoints,
                    correctedMedianAdjustedGraphPoints);
        }
        Pair parameters = new Pair(graphData, eventSummary);

        Context context = getContext();
        Intrinsics.checkNotNullParameter(context, "context");

        ChartHeader header;
        ChartPair result;

        EventSummary eventSummary2 = (EventSummary) parameters.getSecond();
        GlucoseGraphData graphData2 = (GlucoseGraphData) parameters.getFirst();

        // Without graph data the ChartPair carries null chart data but still has a header built
        // from the event summary.
        if (graphData2 == null) {
            header = ChartHeaders.create(context, eventSummary2, null);
            result = new ChartPair(null, header, 0);
        } else {
            DelegateRecord dataSets = null;

            ArrayList iBaseDataSets = new ArrayList<>();

            // Each of these fields holds a list of sections, and every section becomes its own
            // list of Entry objects with the GraphPercentileModel attached as entry data.
            List<List<GraphPercentileModel>> readingSections = (List<List<GraphPercentileModel>>) graphData2.readings;
            ArrayList<List<Entry>> chartReadings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(readingSections, 10));
            for (List<GraphPercentileModel> algorithmGraphValues : readingSections) {
                ArrayList<Entry> algorithmEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(algorithmGraphValues, 10));
                for (GraphPercentileModel point : algorithmGraphValues) {
                    algorithmEntries.add(new Entry(point.xValue, point.yValue, point));
                }
                chartReadings.add(algorithmEntries);
            }

            List<List<GraphPercentileModel>> trendSections = (List<List<GraphPercentileModel>>) graphData2.trends;
            ArrayList<List<Entry>> chartTrends = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trendSections, 10));
            for (List<GraphPercentileModel> algorithmGraphValues : trendSections) {
                ArrayList<Entry> algorithmEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(algorithmGraphValues, 10));
                for (GraphPercentileModel point : algorithmGraphValues) {
                    algorithmEntries.add(new Entry(point.xValue, point.yValue, point));
                }
                chartTrends.add(algorithmEntries);
            }

            // Readings and trends sections are paired by index into range data sets in the bright
            // colour, so trends must have at least as many sections as readings or get throws.
            for (int i = 0; i < chartReadings.size(); i++) {
                ChartModelBuilder setupHelper = ChartSetup.Companion;
                setupHelper.getClass();
                iBaseDataSets.add(ChartModelBuilder.createRangeDataSet(context, chartReadings.get(i), chartTrends.get(i), R.color.adc_percentile_bright));
            }

            List<List<GraphPercentileModel>> algorithmSections = (List<List<GraphPercentileModel>>) graphData2.alarms;
            ArrayList<List<Entry>> algorithmRanges = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(algorithmSections, 10));
            for (List<GraphPercentileModel> algorithmGraphValues : algorithmSections) {
                ArrayList<Entry> algorithmEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(algorithmGraphValues, 10));
                for (GraphPercentileModel point : algorithmGraphValues) {
                    algorithmEntries.add(new Entry(point.xValue, point.yValue, point));
                }
                algorithmRanges.add(algorithmEntries);
            }

            List<List<GraphPercentileModel>> largeEventSections = (List<List<GraphPercentileModel>>) graphData2.events;
            ArrayList<List<Entry>> largeEventRanges = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(largeEventSections, 10));
            for (List<GraphPercentileModel> largeEventGraphValues : largeEventSections) {
                ArrayList<Entry> largeEventEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(largeEventGraphValues, 10));
                for (GraphPercentileModel point : largeEventGraphValues) {
                    largeEventEntries.add(new Entry(point.xValue, point.yValue, point));
                }
                largeEventRanges.add(largeEventEntries);
            }

            // Alarms and events sections are paired the same way in the dark colour, with the same
            // size requirement.
            for (int i = 0; i < algorithmRanges.size(); i++) {
                ChartModelBuilder setupHelper = ChartSetup.Companion;
                setupHelper.getClass();
                iBaseDataSets.add(ChartModelBuilder.createRangeDataSet(context, algorithmRanges.get(i), largeEventRanges.get(i), R.color.adc_percentile_dark));
            }

            List<List<GraphPercentileModel>> noteSections = (List<List<GraphPercentileModel>>) graphData2.notes;
            ArrayList<List<Entry>> noteScatterSections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(noteSections, 10));
            for (List<GraphPercentileModel> noteGraphValues : noteSections) {
                ArrayList<Entry> noteEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(noteGraphValues, 10));
                for (GraphPercentileModel point : noteGraphValues) {
                    noteEntries.add(new Entry(point.xValue, point.yValue, point));
                }
                noteScatterSections.add(noteEntries);
            }

            // Each notes section becomes a plain line data set with line width 4, graphLineColor,
            // no value labels and no circles.
            for (List<Entry> scatterEntries : noteScatterSections) {
                LineDataSet noteLineDataSet = new LineDataSet(scatterEntries);
                noteLineDataSet.mode = 3;
                noteLineDataSet.setLineWidth(4.0f);
                noteLineDataSet.colors = CollectionsKt.listOf(DialogUtils.getColor(context, R.color.graphLineColor));
                noteLineDataSet.fillAlpha = 100;
                noteLineDataSet.drawValues = false;
                noteLineDataSet.drawCircles = false;
                iBaseDataSets.add(noteLineDataSet);
            }

            // All data sets go into one LineData in this order: bright ranges, dark ranges, note
            // lines.
            LineData chartData = new LineData(iBaseDataSets);
            dataSets = new DelegateRecord(chartData, graphData2);

            header = ChartHeaders.create(context, eventSummary2, null);
            result = new ChartPair(dataSets, header, 0);
        }

        return Observable.just(result);
    }

    @Override
    public final void bindData(ChartPair chartPair) {
        // The chart data is null when createDataObservable produced no graph, and that null goes
        // straight to setupChart.
        DelegateRecord dataSets = (DelegateRecord) chartPair.getChartData();
        ChartSetup.setupChart(getContext(), chartView, dataSets);
    }

    @Override
    public final void inject(Injector component) {
        AppComponent appComponent = (AppComponent) component;

        // Every dependency comes from the AppComponent's providers; this must run before
        // createDataObservable, which reads glucoseSettings and database.
        this.analytics = (Analytics) appComponent.analytics.get();
        this.sas = (SAS) appComponent.sessionStore.get();
        this.alarmController = (GlucoseAlarmController) appComponent.ssmService.get();
        this.glucoseSettings = (UnitSettings) appComponent.sensorEnable.get();
        this.database = (ReadingsRepository) appComponent.databaseHolder.get();
        GlucoseNumberFormat glucoseFormat = (GlucoseNumberFormat) appComponent.glucoseOutcome.get();
        this.chartHelper = (AppDatabase2) appComponent.appDatabase.get();
    }

    @Override
    public final Observable getPeriodObservable() {
        return periodSubject.hide().map(new MapFunction(10));
    }

    @Override
    public final void onPrepareResume() {
        // Passes null chart data, the same input bindData gives when no graph exists.
        ChartSetup.setupChart(getContext(), chartView, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateViewResult = super.onCreateView(inflater, container, savedInstanceState);
        // The layout returned by super.onCreateView must contain glucose_line_chart, or
        // findViewById returns null and chartView stays null.
        chartView = (LLLineChartView) onCreateViewResult.findViewById(R.id.glucose_line_chart);
        return onCreateViewResult;
    }
}
