/*
 * Replaces the library's label drawing with a loop over the axis entries. Each entry's x is turned
 * into a pixel with the left-axis transformer and skipped when it lies outside the viewport. It is
 * then drawn in the data set colour picked from the rounded x.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.torvodor.app.types.GlucoseUnit;

/**
 * The time-in-target chart's x axis: each band's label is drawn under its bar in the bar's colour.
 */
public final class TimeInTargetAxisRenderer extends XAxisRenderer {
    public final BarDataSet dataSet;
    public final GlucoseUnit unit;

    public TimeInTargetAxisRenderer(Context context, BarDataSet dataSet, BarChart chart, GlucoseUnit unit) {
        super(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));
        this.dataSet = dataSet;
        this.unit = unit;
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        for (int i = 0; i < xAxis.entryCount; i++) {
            float px = transformer.pixelX(xAxis.entries[i]);
            if (viewPortHandler.isInBoundsX(px)) {
                // The colour index is the rounded x modulo the colour count: with five colours, x
                // 3 uses colour 3 and x 6 wraps to colour 1. An empty colour list makes the modulo
                // throw ArithmeticException.
                axisLabelPaint.setColor(dataSet.colors.get(Math.round(xAxis.entries[i]) % dataSet.colors.size()));
                // The shared label paint is recoloured before each label, so every label is drawn
                // in the colour just set for it.
                c.drawText(xAxis.getFormattedLabel(i), px, pos, axisLabelPaint);
            }
        }
    }
}
