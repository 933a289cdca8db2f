/*
 * Builds a low-glucose report that counts low events over the chosen period in eight three-hour
 * slots of the day and shows them as a bar chart. inject fills the shared report fields from the
 * app component, and onCreateView finds the bar chart in the inflated layout. createDataObservable
 * reads historic and real-time readings, detects events, and wraps the chart data and header in
 * one ChartPair. bindData then renders that pair into the chart and restyles its value labels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.jaldalin.app.cn.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.torvodor.app.database.ReadingsRepository;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

import kotlin.collections.CollectionsKt;

public class LowGlucoseFragment extends BaseReportFragment {
    /**
     * Set only in onCreateView; bindData and onPrepareResume need it in place before they run.
     */
    public BarChart columnChart;
    /**
     * Supplies the display unit and the low and high targets read while building the report.
     */
    public UnitSettings presenter;

    @Override
    public final void inject(Injector injector) {
        AppComponent appComponent = (AppComponent) injector;
        this.analytics = (Analytics) appComponent.analytics.get();
        // This result is discarded; sessionStore is read again below for sas.
        appComponent.sessionStore.get();
        this.alarmController = (GlucoseAlarmController) appComponent.ssmService.get();
        this.presenter = (UnitSettings) appComponent.sensorEnable.get();
        this.database = (ReadingsRepository) appComponent.databaseHolder.get();
        GlucoseNumberFormat glucoseNumberFormat = (GlucoseNumberFormat) appComponent.glucoseOutcome.get();
        this.sas = (SAS) appComponent.sessionStore.get();
        this.chartHelper = (AppDatabase2) appComponent.appDatabase.get();
    }

    @Override
    public final int getMinDays() {
        // The resource returned here is this report's icon drawable.
        return R.drawable.ic_low_glucose;
    }

    @Override
    public final int getMaxDays() {
        // The info message is chosen by unit, so its wording follows mg/dL or mmol/L.
        return this.presenter.getUnit() == GlucoseUnit.MG_PER_DECILITER ? R.string.low_glucose_info_msg_mg : R.string.low_glucose_info_msg_mmol;
    }

    @Override
    public final int getDefaultDays() {
        return R.string.low_glucose_info_title;
    }

    @Override
    public final int getStepDays() {
        return R.string.navigation_drawer_low_glucose;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_stats_column_chart;
    }

    @Override
    public final void onPrepareResume() {
        // Renders the chart with no payload, before bindData supplies one.
        ChartRenderer4.render(getContext(), this.columnChart, null);
    }

    @Override
    public final void bindData(ChartPair chartContent) {
        ChartPayload chartPayload = (ChartPayload) chartContent.getChartData();
        ChartRenderer4.render(getContext(), this.columnChart, chartPayload);
        ChartHeader chartHeader = (ChartHeader) chartContent.getHeader();
        this.chartSummaryText.setText(chartHeader.text);
        // The value-label styling below needs the bar data the renderer just built; with no data
        // there is nothing to style.
        if (this.columnChart.getBarData() != null) {
            Iterator it = this.columnChart.getBarData().dataSets.iterator();
            while (it.hasNext()) {
                BarDataSet eventDataSet = (BarDataSet) it.next();
                eventDataSet.setValueTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
                eventDataSet.valueTextSize = TextMeasureUtils.scaleForDensity(12.0f);
                eventDataSet.valueTypeface = Typeface.DEFAULT;
            }
        }
    }

    @Override
    public final Observable createDataObservable(HistoricDataWindow historicDataWindow) {
        // end is the window's perceived end time in its zone, and the period covered runs back
        // `days` days from it.
        DateTime end = historicDataWindow.toTimeZone(historicDataWindow.perceivedEndTime);
        int days = historicDataWindow.period.getDays();
        float floatValue = ((Float) ((PreferenceWriter) this.presenter.lowTarget).store.getValue()).floatValue();
        float floatValue2 = ((Float) ((PreferenceWriter) this.presenter.highTarget).store.getValue()).floatValue();
        GlucoseUnit unit = this.presenter.getUnit();
        ReadingsRepository readingsRepository = this.database;
        DateTime minusDays = end.minusDays(days);
        List filter = CollectionUtils.filter(readingsRepository.fetchHistoricReadings(minusDays, end, Boolean.FALSE), new ReadingFilter(24));
        ChartResult chartResult;
        if (filter.isEmpty()) {
            chartResult = new ChartResult(null, new EventSummary(days, 0));
        } else {
            // Real-time and historic readings are merged and sorted into one list, so the walk
            // below sees them in the order set by the comparator.
            GlucoseReadingList readings = new GlucoseReadingList(CollectionsKt.sortedWith(CollectionsKt.plus(CollectionUtils.filter(readingsRepository.fetchRealTimeReadings(minusDays, end, Boolean.TRUE), new ReadingFilter(25)), (Collection) filter), new ItemComparator(15)));
            // Chart end: the start of the day after `end`, in GlucoseRange's zone.
            DateTime plusDays = end.withTimeAtStartOfDay().plusDays(1).toDateTime(GlucoseRange.timeZone());
            // Low glucose events counted per three-hour bucket of the day
            Integer[] numArr = new Integer[8];
            for (int i5 = 0; i5 < 8; i5++) {
                numArr[i5] = 0;
            }
            // Only historic readings can start an event and become the reference `sensorReading`.
            // Any reading, real-time ones included, can end an event.
            Iterator it = readings.iterator();
            SensorGlucose sensorReading = null;
            boolean z = false;
            while (it.hasNext()) {
                SensorGlucose sensorReading2 = (SensorGlucose) it.next();
                // An event ends when a reading falls outside 60 of the last historic reading or
                // reaches 80. It starts below 70, so values from 70 to 79 neither start nor end
                // one.
                if (z && (!TimeUtils.isWithin(sensorReading, sensorReading2, 60) || sensorReading2.getGlucoseValue() >= 80.0d)) {
                    Logger2.log("\t Not in event : %d", Integer.valueOf((int) sensorReading2.getGlucoseValue()));
                    z = false;
                }
                if (sensorReading2 instanceof HistoricGlucose) {
                    // An event starts when two historic readings in a row, within 60 of each
                    // other, are both below 70, and no event is already open.
                    if (sensorReading != null && sensorReading.getGlucoseValue() < 70.0d && sensorReading2.getGlucoseValue() < 70.0d && TimeUtils.isWithin(sensorReading, sensorReading2, 60) && !z) {
                        // Walk back to the first low reading of this event
                        Iterator it2 = readings.headSet(sensorReading, false).descendingSet().iterator();
                        SensorGlucose eventStart = sensorReading;
                        while (it2.hasNext()) {
                            SensorGlucose sensorReading3 = (SensorGlucose) it2.next();
                            // Each earlier reading is checked against the previous historic
                            // reading, not against the running start, so the walk back covers only
                            // readings within 15 of it.
                            if (sensorReading3.getGlucoseValue() >= 70.0d || !TimeUtils.isWithin(sensorReading3, sensorReading, 15)) {
                                break;
                            }
                            eventStart = sensorReading3;
                        }
                        // Bucket is the start hour divided by 3: an event starting at 07:40 has
                        // hour 7, giving bucket 2, the 06:00–09:00 slot.
                        int bucket = new DateTime(eventStart.getTimestampLocal()).getHourOfDay() / 3;
                        Logger2.log("\t %d <= %d : %d", Integer.valueOf(bucket), Integer.valueOf((int) sensorReading.getGlucoseValue()), Integer.valueOf((int) ((HistoricGlucose) sensorReading2).getGlucoseValue()));
                        numArr[bucket] = Integer.valueOf(numArr[bucket].intValue() + 1);
                        z = true;
                    }
                    sensorReading = sensorReading2;
                }
            }
            ArrayList arrayList = new ArrayList(8);
            for (int i7 = 0; i7 < 8; i7++) {
                arrayList.add(numArr[i7]);
            }
            Logger2.log("Events - %s", arrayList);
            // Distinct local dates of the historic readings, each taken in that reading's own time
            // zone, give the count of days with data.
            Set set = new LinkedHashSet<>();
            for (HistoricGlucose historicGlucose : (List<HistoricGlucose>) filter) {
                LocalDate date = ((DateTime) historicGlucose.getTimestampLocal()).withZone(DateTimeZone.forTimeZone(historicGlucose.getTimeZone())).withTimeAtStartOfDay().toLocalDate();
                set.add(date);
            }
            int size = set.size();
            Logger2.log("Days - %d", Integer.valueOf(size));
            float hoursPerBucket = 3;
            float f = hoursPerBucket / 2.0f;
            ArrayList arrayList2 = new ArrayList(8);
            int i8 = 0;
            int i9 = 0;
            for (int i10 = 0; i10 < 8; i10++) {
                int intValue = numArr[i10].intValue();
                i8 += intValue;
                // Bars sit at each slot's mid-point: bucket 2 gives 2*3+1.5 = 7.5, passed to
                // TimeUtils.toMillis.
                long millis = TimeUtils.toMillis((i9 * hoursPerBucket) + f);
                arrayList2.add(new LowGlucoseEventElementModel(intValue, millis, String.valueOf(intValue)));
                i9++;
            }
            Logger2.log("TotalEvents - %d", Integer.valueOf(i8));
            EventChartData eventChartData = null;
            if (size > 0) {
                ArrayList arrayList3 = new ArrayList();
                // Ten axis labels at 0, 3, …, 27, reversed so they run from 27 down to 0.
                for (int i11 = 0; i11 < 10; i11++) {
                    arrayList3.add(new GraphHeaderModel(TimeUtils.toMillis(i11 * hoursPerBucket), true));
                }
                Collections.reverse(arrayList3);
                // The axis runs from toMillis(24) to toMillis(0), and its labels run from high to
                // low as well.
                eventChartData = new EventChartData(new ChartXAxis(TimeUtils.toMillis(24), TimeUtils.toMillis(0.0f), arrayList3), arrayList2, i8, unit, plusDays);
            }
            // With no chart data the summary still carries the period and the day count.
            chartResult = new ChartResult(eventChartData, new EventSummary(days, size));
        }
        Context context = getContext();
        EventSummary summary = chartResult.summary;
        EventChartData chartData = chartResult.chartData;
        ChartPair chartState;
        if (chartData == null) {
            // Without chart data the header gets no total-events text.
            ChartHeader chartHeader = ChartHeaders.create(context, summary, null);
            chartState = new ChartPair(null, chartHeader, 0);
        } else {
            String string = context.getResources().getString(R.string.total_events, Integer.valueOf(chartData.totalEvents));
            Iterable elements = (Iterable) chartData.elements;
            // The collection size sets the list capacity, with a fallback of 10 when the size is
            // unknown.
            int capacity = CollectionsKt.collectionSizeOrDefault(elements, 10);
            ArrayList dataSets = new ArrayList<>(capacity);
            for (LowGlucoseEventElementModel element : (Iterable<LowGlucoseEventElementModel>) elements) {
                float count = element.y;
                float time = element.x;
                // Each bucket gets its own data set holding a single entry: its bar at the
                // bucket's time, as high as its count.
                List entries = CollectionsKt.listOf(new BarEntry(time, count, element));
                BarDataSet dataSet = new BarDataSet(entries, null);
                dataSet.setColor(ContextCompat.getColor(context, R.color.theme_glucose_low));
                EventValueFormatter formatter = EventValueFormatter.DEFAULT;
                if (formatter != null) {
                    // The formatter is assigned only when the shared default exists; otherwise the
                    // data set keeps its own.
                    dataSet.valueFormatter = formatter;
                }
                dataSets.add(dataSet);
            }
            BarData barData = new BarData(dataSets);
            // A two-hour bar width, in the x axis' milliseconds.
            barData.barWidth = new Duration(7200000L).getMillis();
            ChartPayload chartPayload = new ChartPayload(chartData, barData);
            ChartHeader chartHeader = ChartHeaders.create(context, summary, string);
            chartState = new ChartPair(chartPayload, chartHeader, 0);
        }
        // The result is built at once, so the observable emits this single pair.
        return Observable.just(chartState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = super.onCreateView(inflater, group, bundle);
        // If the base class returns no view, columnChart stays unset.
        if (view != null) {
            this.columnChart = (BarChart) view.findViewById(R.id.column_chart);
        }
        return view;
    }
}
