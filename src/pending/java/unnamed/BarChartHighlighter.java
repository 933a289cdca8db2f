/*
 * Picks highlighted chart entries in one of two modes. Mode 0, set by the single-chart
 * constructor, is for bar charts; mode 1, set by the combined constructor, is for combined charts.
 * Each override changes behaviour only in the mode it names and defers to HighlightResolver
 * otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BarChartHighlighter extends HighlightResolver {
    public final int mode;

    public BarChartHighlighter(ChartProvider chartProvider) {
        super(chartProvider);
        this.mode = 0;
    }

    public BarChartHighlighter(CombinedDataHost combinedDataHost, BarDataHost barDataHost) {
        super(combinedDataHost);
        this.mode = 1;
        if (barDataHost.getBarData() != null) {
            new ArrayList();
        }
    }

    @Override
    public ChartHighlight getHighlight(float f, float f2) {
        switch (this.mode) {
            case 0:
                ChartHighlight highlight = super.getHighlight(f, f2);
                if (highlight == null) {
                    return null;
                }
                // For stacked data sets, the touch pixels are converted to values on the left
                // axis. The highlight is kept only if the data set has an entry at that point.
                PointD point = this.mChart.getTransformer(AxisSide.LEFT).pixelsToValues(f, f2);
                ChartDataSet dataSet = (ChartDataSet) ((BarDataHost) this.mChart).getBarData().getDataSetByIndex(highlight.dataSetIndex);
                if (dataSet.isStacked()) {
                    if (((BarValue) dataSet.entryForValue((float) point.x, (float) point.y, 3)) != null) {
                        return highlight;
                    }
                    return null;
                }
                PointD.recycle(point);
                return highlight;
            default:
                return super.getHighlight(f, f2);
        }
    }

    @Override
    public ChartData2 getChartData() {
        switch (this.mode) {
            case 0:
                // Bar mode takes its candidate entries only from the bar data.
                return ((BarDataHost) this.mChart).getBarData();
            default:
                return super.getChartData();
        }
    }

    @Override
    public float getDistance(float f, float f2, float f3, float f4) {
        switch (this.mode) {
            case 0:
                // Bars are matched on horizontal distance alone, so a touch above or below a bar
                // is ranked only by its x gap.
                return Math.abs(f - f3);
            default:
                return super.getDistance(f, f2, f3, f4);
        }
    }

    @Override
    public List getHighlightsAt(float f) {
        switch (this.mode) {
            case 1:
                this.highlightBuffer.clear();
                ((CombinedDataHost) this.mChart).getCombinedData();
                throw null;
            default:
                return super.getHighlightsAt(f);
        }
    }
}
