/*
 * Renders a RadarChart held in chart, reading its slice angle, factor, center offsets and data
 * before drawing. drawWeb styles webPaint from the chart's web line width, color and alpha. The
 * constructor sets neither chart nor webPaint, so both must be assigned before any draw call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.RadarChart;

public final class RadarChartRenderer extends ChartRenderer {
    public RadarChart chart;
    public Paint webPaint;

    public RadarChartRenderer(HostContext hostContext, ConfigHolder2 configHolder2) {
        super(hostContext, configHolder2);
    }

    @Override
    public final void drawData(Canvas canvas) {
        ObjectChecks.requireNonNull(this.chart.getData());
        throw null;
    }

    @Override
    public final void drawExtras(Canvas canvas) {
        valuePaint.getClass();
        RadarChart radarChart = this.chart;
        radarChart.getSliceAngle();
        radarChart.getFactor();
        radarChart.getCenterOffsets();
        ChartPoint.obtain(0.0f, 0.0f);
        ChartPoint.obtain(0.0f, 0.0f);
        TextMeasureUtils.scaleForDensity(5.0f);
        ObjectChecks.requireNonNull(radarChart.getData());
        throw null;
    }

    /**
     * With an empty highlight array, the center offsets and the point taken from ChartPoint.obtain
     * are handed back to ChartPoint.recycle.
     */
    @Override
    public final void drawHighlighted(Canvas canvas, ChartHighlight[] chartHighlightArr) {
        RadarChart radarChart = this.chart;
        radarChart.getSliceAngle();
        radarChart.getFactor();
        ChartPoint centerOffsets = radarChart.getCenterOffsets();
        ChartPoint point = ChartPoint.obtain(0.0f, 0.0f);
        ObjectChecks.requireNonNull(radarChart.getData());
        if (chartHighlightArr.length > 0) {
            int dataSetIndex = chartHighlightArr[0].dataSetIndex;
            throw null;
        }
        ChartPoint.recycle(centerOffsets);
        ChartPoint.recycle(point);
    }

    @Override
    public final void drawValues() {
    }

    @Override
    public final void drawWeb(Canvas canvas) {
        RadarChart radarChart = this.chart;
        radarChart.getSliceAngle();
        radarChart.getFactor();
        radarChart.getRotationAngle();
        radarChart.getCenterOffsets();
        // Alpha is set after color because Paint.setColor also replaces the alpha with the color's
        // own.
        Paint paint = this.webPaint;
        paint.setStrokeWidth(radarChart.getWebLineWidth());
        paint.setColor(radarChart.getWebColor());
        paint.setAlpha(radarChart.getWebAlpha());
        radarChart.getSkipWebLineCount();
        ObjectChecks.requireNonNull(radarChart.getData());
        throw null;
    }
}
