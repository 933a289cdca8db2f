// Stand-in for the chart library's renderer.AxisRenderer: computes the label values of an axis for
// its range and holds the paints the x and y axis renderers draw with.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {
    public final ViewPortHandler viewPortHandler;
    public final Transformer transformer;
    public final AxisBase axis;
    public final Paint axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint();
    public final Paint axisLinePaint = new Paint();

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer transformer, AxisBase axis) {
        this.viewPortHandler = viewPortHandler;
        this.transformer = transformer;
        this.axis = axis;
        gridPaint.setStyle(Paint.Style.STROKE);
        axisLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Label values for min..max: with forceLabels exactly labelCount values evenly spread from min
     * to max; otherwise the multiples of a rounded step (1, 2, 5 or 10 times a power of ten) that
     * fall in the range.
     */
    public void computeAxis(float min, float max) {
        int count = axis.labelCount;
        double range = Math.abs(max - min);
        if (count <= 0 || range == 0 || Double.isInfinite(range)) {
            axis.entries = new float[0];
            axis.entryCount = 0;
            return;
        }
        if (axis.forceLabels) {
            float step = (float) range / (count - 1);
            axis.entries = new float[count];
            for (int i = 0; i < count; i++) {
                axis.entries[i] = min + i * step;
            }
            axis.entryCount = count;
            return;
        }
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        // The library rounds the raw step to one significant digit and only lifts leading digits
        // above 5 to 10, so steps like 3 or 4 times a power of ten occur there.
        double step = (normalized > 5 ? 10 : normalized > 2 ? 5 : normalized > 1 ? 2 : 1) * magnitude;
        if (axis.granularityEnabled && axis.granularity > 0 && step < axis.granularity) {
            step = axis.granularity;
        }
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) {
            n++;
        }
        axis.entries = new float[n];
        for (int i = 0; i < n; i++) {
            axis.entries[i] = (float) (first + i * step);
        }
        axis.entryCount = n;
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);
}
