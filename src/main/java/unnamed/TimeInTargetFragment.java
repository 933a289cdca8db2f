/*
 * Shows how historic glucose readings split across glucose ranges as a bar chart, with one
 * labelled bar per range. inject pulls services and settings from the AppComponent, onCreateView
 * finds the chart and summary views, and refreshData turns off all chart interaction. Each
 * onDataLoaded rebuilds the range labels from the thresholds and the stored low and high targets,
 * and counts readings per range. It drops ranges whose bounds cross, then sets the chart data,
 * colours, axis labels and summary text. hiddenIndices and labels are shared between onDataLoaded
 * and getFilteredColors.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import androidx.core.content.res.ResourcesCompat;
import com.torvodor.app.ui.widget.mpchart.GlucoseColors;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;

import java.util.ArrayList;
import java.util.List;

public class TimeInTargetFragment extends ChartLoadingFragment implements OnChartValueSelectedListener {

    public TimeInTargetFragment() {
        super(ReadingHistoryMode.HISTORIC_ONLY);
    }

    @Override
    public final void inject(final Injector injector) {

        // The injector must be an AppComponent, or the cast throws.
        final AppComponent mainAppInjector = (AppComponent) injector;
        this.analytics = (Analytics) mainAppInjector.analytics.get();
        this.sas = (SAS) mainAppInjector.sessionStore.get();
        this.alarmController = (GlucoseAlarmController) mainAppInjector.ssmService.get();

        this.dataProvider = (UnitSettings) mainAppInjector.sensorEnable.get();
        final GlucoseNumberFormat glucoseFormat = (GlucoseNumberFormat) mainAppInjector.glucoseOutcome.get();

        this.sasHolder = (SAS) mainAppInjector.sessionStore.get();
        this.database = (AppDatabase2) mainAppInjector.appDatabase.get();
        this.formatter = (GlucoseNumberFormat) mainAppInjector.glucoseOutcome.get();
    }

    @Override
    public final int getTitleResId() {
        return R.drawable.ic_time_in_target;
    }

    @Override
    public final int getDescriptionResId() {
        return R.string.time_in_target_info_msg;
    }

    @Override
    public final int getSummaryResId() {
        return R.string.time_in_target_info_title;
    }

    @Override
    public final int getDetailResId() {
        return R.string.time_in_target;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_stats_bar_chart;
    }

    @Override
    public final void refreshData() {
        // The chart is display only: touch, pinch, double-tap zoom and scaling are all off. The
        // empty no-data text leaves notEnoughDataView to show the empty state.
        this.barChart.setOnChartValueSelectedListener(this);
        this.barChart.setDrawGridBackground(false);
        this.barChart.setHighlightFullBarEnabled(true);
        this.barChart.setDrawBarShadow(false);
        this.barChart.setTouchEnabled(false);
        this.barChart.setPinchZoom(false);
        this.barChart.setDoubleTapToZoomEnabled(false);
        this.barChart.setScaleEnabled(false);
        this.barChart.setNoDataText("");
    }

    @Override
    public final void onNothingSelected() {
    }

    @Override
    public final void onValueSelected(Entry e, Highlight h) {
        Logger2.e("Value Selected: %f, xIndex: %f", e.getY(), e.x);
    }

    public final List getFilteredColors() {

        // hiddenIndices is kept in descending order, so each removal leaves the positions still to
        // be removed unchanged. intValue makes remove act on an index, not a value.
        List<Integer> colors = GlucoseColors.getColors(getActivity());
        for (Integer hidden : (ArrayList<Integer>) hiddenIndices) {
            colors.remove(hidden.intValue());
        }
        return colors;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            this.barChart = (BarChart) view.findViewById(R.id.column_chart);
            this.summaryText = (TextView) view.findViewById(R.id.chart_summary);
        }
        return view;
    }

    @Override
    public final void onDataLoaded(final NoteLoaderFactory listModel) {

        // The targets are stored as Float and rounded to whole values; for example, 69.5 becomes
        // 70.
        int lowThresholdMgDl = Math.round(((Float) ((PreferenceWriter) dataProvider.lowTarget).store.getValue()).floatValue());
        int highThresholdMgDl = Math.round(((Float) ((PreferenceWriter) dataProvider.highTarget).store.getValue()).floatValue());

        // thresholds is the TimeInTargetDefaults.THRESHOLDS array itself, not a copy, so these
        // writes change it for every holder of that array.
        this.thresholds[1] = lowThresholdMgDl;
        this.thresholds[2] = highThresholdMgDl;

        // Both lists are cleared so that a repeated load does not add labels or hidden indices
        // twice.
        labels.clear();
        hiddenIndices.clear();

        String translationLabel;
        String lowRange;
        String highRange;

        final String label = getString(R.string.timeintarget_glucose_less_than,
                formatter.format(this.thresholds[0]));
        labels.add(label);

        // Ranges whose rounded bounds cross each other are hidden
        for (int i = 1; i < this.thresholds.length; i++) {
            // The first formatDelta argument is -1 for the upper bound when i is 1, and 1 for the
            // lower bound when i is 3 or more. When i is 2, neither bound gets an offset. A range
            // whose parsed lower bound exceeds its upper bound gets no label, and its index is
            // recorded.
            lowRange = formatter.formatDelta((i > 2) ? 1 : 0, this.thresholds[i - 1]);
            highRange = formatter.formatDelta((i < 2) ? -1 : 0, this.thresholds[i]);
            translationLabel = (NumberParsing.parseDouble(lowRange) <= NumberParsing.parseDouble(highRange))
                    ? getString(R.string.timeintarget_glucose_range, lowRange, highRange)
                    : null;
            if (translationLabel == null) {
                // Inserting at the front keeps hiddenIndices descending. For example, hiding
                // ranges 1 and 3 gives [3, 1], so removing bar 3 first leaves bar 1 in place.
                hiddenIndices.add(0, i);
            } else {
                labels.add(translationLabel);
            }
        }
        translationLabel = getString(R.string.timeintarget_glucose_greater_than,
                formatter.format(this.thresholds[this.thresholds.length - 1]));
        labels.add(translationLabel);

        ArrayList entries = new ArrayList();
        // Only primaryReadings are counted. The five entries follow the label order: below
        // thresholds[0], then each adjacent threshold pair, then above the last threshold.
        int[] counts = DialogUtils.countReadingsInRanges(dataProvider, listModel.primaryReadings);

        for (int i = 0; i < 5; i++) {

            entries.add(new BarEntry(i, counts[i]));
        }

        for (Integer hidden : (ArrayList<Integer>) hiddenIndices) {
            entries.remove(hidden.intValue());
        }

        // After removal, x is renumbered from 0 so the bars sit side by side and bar i lines up
        // with label i.
        for (int i = 0; i < entries.size(); i++) {
            ((BarEntry) entries.get(i)).x = i;
        }
        BarDataSet dataSet = new BarDataSet(entries, "DataSet");
        if (getFilteredColors() != null) {
            dataSet.colors = getFilteredColors();
        } else {
            dataSet.colors = GlucoseColors.getColors(getActivity());
        }
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        BarData data = new BarData(dataSets);
        this.barChart.removeAllViews();
        // The empty state is chosen only when primary and secondary readings are both empty. The
        // chart is cleared and sharing is disabled, so the later getBarData check finds no data
        // and skips the axis setup.
        if (listModel.primaryReadings.isEmpty() && listModel.secondaryReadings.isEmpty()) {
            this.barChart.clear();
            this.notEnoughDataView.setVisibility(View.VISIBLE);
            final View view = this.shareView;
            if (view != null)
                view.setEnabled(false);
        } else {
            this.notEnoughDataView.setVisibility(View.INVISIBLE);
            this.barChart.setData(data);
            setShareAction(listModel.timeWindow);
        }

        this.barChart.invalidate();

        // lowRange receives the high target and highRange the low target. As a result,
        // glucoseRangeFormat gets the low target first, then the high target, then the unit label.
        lowRange = formatter.format(((PreferenceWriter) dataProvider.highTarget).store.getValue());
        highRange = formatter.format(((PreferenceWriter) dataProvider.lowTarget).store.getValue());
        this.summaryText.setText(getString(R.string.timeInTargetGlucoseRangeLabel,
                getString(R.string.glucoseRangeFormat, new Object[]{
                        highRange,
                        lowRange,
                        getString(GlucoseNumberFormat.getUnitLabelRes((GlucoseUnit) this.formatter.unitSupplier.get()))}))
        );
        BarData chartData = this.barChart.getBarData();
        if (chartData != null) {
            this.barChart.setDescription(null);
            // Axis limits of -0.5 and labels.size() - 0.5 centre each bar on its whole-number x;
            // with five labels, the axis runs from -0.5 to 4.5.
            this.barChart.getXAxis().setAxisMinimum(-0.5f);
            this.barChart.getXAxis().setAxisMaximum(labels.size() - 0.5f);
            this.barChart.getXAxis().setLabelCount(labels.size());
            this.barChart.getXAxis().forceLabels = true;
            this.barChart.getXAxis().textColor = ResourcesCompat.getColor(getResources(), R.color.graphLabelAxisColor, null);
            this.barChart.getXAxis().setTextSize(12.0F);
            TaggedHolder valueFormatter = new TaggedHolder(9, false);
            valueFormatter.data = new String[0];
            valueFormatter.offset = 0;
            if (labels != null) {
                String[] labelArray = (String[]) labels.toArray(new String[labels.size()]);
                if (labelArray == null) {
                    labelArray = new String[0];
                }
                // The formatter gets the labels as an array, with offset set to their count.
                valueFormatter.data = labelArray;
                valueFormatter.offset = labelArray.length;
            }
            this.barChart.getXAxis().valueFormatter = valueFormatter;
            this.barChart.setExtraTopOffset(25.0F);
            this.barChart.setExtraLeftOffset(100.0F);
            this.barChart.setExtraRightOffset(50.0F);

            for (Object item : chartData.dataSets) {
                BarDataSet dataSetEntry = (BarDataSet) item;
                dataSetEntry.setValueTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
                dataSetEntry.valueTextSize = TextMeasureUtils.scaleForDensity(12.0F);
                dataSetEntry.valueTypeface = Typeface.DEFAULT;
            }

            // The renderer is given the first data set, after hidden ranges were removed, along
            // with the current unit.
            TimeInTargetAxisRenderer renderer = new TimeInTargetAxisRenderer(getContext(),
                    (BarDataSet) chartData.getDataSetByIndex(0),
                    this.barChart,
                    dataProvider.getUnit());
            this.barChart.setXAxisRenderer(renderer);
        }
        this.barChart.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // barChart is null until onCreateView sets it, so resume redraws only once a chart exists.
        if (this.barChart != null) {
            this.barChart.invalidate();
        }
    }

    public BarChart barChart;
    public UnitSettings dataProvider;
    public final int[] thresholds = TimeInTargetDefaults.THRESHOLDS;
    public final ArrayList hiddenIndices = new ArrayList();
    public final ArrayList labels = new ArrayList();
    public TextView summaryText;
    public GlucoseNumberFormat formatter;
}
