/*
 * Shared base of one-line summary reports: it takes its dependencies from the app component, finds
 * the chart and summary views in the parent's inflated layout, and on each load clears the chart,
 * then shows either the empty state or the subclass's summary with sharing set up.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.SAS;

/**
 * The reports that sum up the period's stored readings in a line (average glucose, estimated A1c,
 * sensor usage), with the bars a report draws, over the periods of ChartLoadingFragment.
 */
public abstract class SummaryReportFragment extends ChartLoadingFragment {
    public BarChart barChart;
    public TextView summaryText;
    public UnitSettings unitSettings;

    public SummaryReportFragment() {
        super(ReadingHistoryMode.HISTORIC_ONLY);
    }

    @Override
    public final void inject(Injector injector) {
        // Any Injector other than AppComponent fails this cast with ClassCastException.
        AppComponent appComponent = (AppComponent) injector;
        this.analytics = (Analytics) appComponent.analytics.get();
        this.alarmController = (GlucoseAlarmController) appComponent.ssmService.get();
        this.unitSettings = (UnitSettings) appComponent.sensorEnable.get();
        this.sasHolder = (SAS) appComponent.sessionStore.get();
        this.database = (AppDatabase2) appComponent.appDatabase.get();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_stats_column_chart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are looked up only when the parent inflated one; empty no-data text, no touch and
        // no description keep the chart a plain picture.
        if (view != null) {
            this.barChart = (BarChart) view.findViewById(R.id.column_chart);
            this.summaryText = (TextView) view.findViewById(R.id.chart_summary);
            this.barChart.setNoDataText("");
            this.barChart.setTouchEnabled(false);
            this.barChart.setDescription(null);
        }
        return view;
    }

    /** The average of the readings in mg/dL, 0 without readings. */
    public static double averageOf(Iterable readings) {
        double sum = 0;
        int count = 0;
        for (Object reading : readings) {
            // Each item must be a SensorGlucose, or the cast throws.
            sum += ((com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose) reading).getGlucoseValue();
            count++;
        }
        // Readings 100, 120 and 140 give 120; with none, returning 0 avoids dividing 0 by 0.
        return count == 0 ? 0 : sum / count;
    }

    /** The summary of readings that there are, or null to show the chart empty. */
    public abstract CharSequence summarize(NoteLoaderFactory data);

    @Override
    public final void onDataLoaded(NoteLoaderFactory data) {
        // Clearing first removes the previous period's bars in both branches.
        this.barChart.clear();
        if (data.primaryReadings.isEmpty()) {
            this.summaryText.setText("");
            this.notEnoughDataView.setVisibility(View.VISIBLE);
            // The share view may be absent, and summarize is never called for an empty period.
            if (this.shareView != null) {
                this.shareView.setEnabled(false);
            }
        } else {
            this.notEnoughDataView.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the empty-state view's space in the layout; a null summary leaves
            // the text empty.
            this.summaryText.setText(summarize(data));
            setShareAction(data.timeWindow);
        }
        this.barChart.invalidate();
    }
}
