/*
 * Holds a pie or radar chart, a highlight list and a mode that chooses how getClosestHighlight
 * treats the chart.
 */
package unnamed;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.charts.RadarChart;

import java.util.ArrayList;

public final class ChartRendererFactory extends ReceiverBase
{
    public final int mode;

    public ChartRendererFactory(final PieRadarChartBase pieRadarChartBase, final int mode) {
        super();
        this.mode = mode;
        // Each instance starts with its own empty highlight list.
        this.highlights = new ArrayList<>();
        this.chart = pieRadarChartBase;
    }

    @Override
    public final ChartHighlight getClosestHighlight() {
        // Mode 0 casts the chart to PieChart and any other mode to RadarChart, so the chart passed
        // to the constructor must match its mode or a ClassCastException follows.
        switch (this.mode) {
            default: {
                ((ArrayList)this.highlights).clear();
                final RadarChart radarChart = (RadarChart)(PieRadarChartBase)this.chart;
                radarChart.getAnimator().getClass();
                radarChart.getAnimator().getClass();
                radarChart.getSliceAngle();
                radarChart.getFactor();
                ChartPoint.obtain(0.0f, 0.0f);
                ViewVisibilityUtils.failIfNotNull(radarChart.getData());
                throw null;
            }
            case 0: {
                ViewVisibilityUtils.failIfNotNull(((PieChart)(PieRadarChartBase)this.chart).getData());
                throw null;
            }
        }
    }
}
