// Stand-in for the chart library's renderer.XAxisRenderer: vertical grid lines at the x labels and
// the label texts under the content rectangle.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    public final XAxis xAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        super(viewPortHandler, transformer, xAxis);
        this.xAxis = xAxis;
        axisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!xAxis.enabled || !xAxis.drawLabels) {
            return;
        }
        axisLabelPaint.setTypeface(xAxis.typeface);
        axisLabelPaint.setTextSize(xAxis.textSize);
        axisLabelPaint.setColor(xAxis.textColor);
        // Only POSITION_TOP is told apart; the library also has inside and both-sided positions,
        // which here all draw below the content.
        float y = xAxis.labelPosition == XAxis.POSITION_TOP
                ? viewPortHandler.contentTop() - xAxis.yOffset
                : viewPortHandler.contentBottom() + xAxis.yOffset + xAxis.textSize;
        drawLabels(c, y, MPPointF.getInstance(0.5f, xAxis.labelPosition == XAxis.POSITION_TOP ? 1.0f : 0.0f));
    }

    /** Draws the x labels at height pos; anchor is where a label sits against its point (0.5 = centred). */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        // The anchor is never read, unlike the library, which places each label by it and by the
        // label rotation angle.
        float y = pos;
        for (int i = 0; i < xAxis.entryCount; i++) {
            float px = transformer.pixelX(xAxis.entries[i]);
            if (viewPortHandler.isInBoundsX(px)) {
                c.drawText(xAxis.getFormattedLabel(i), px, y, axisLabelPaint);
            }
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!xAxis.enabled || !xAxis.gridEnabled) {
            return;
        }
        gridPaint.setColor(xAxis.gridColor);
        gridPaint.setStrokeWidth(xAxis.gridLineWidth);
        RectF r = viewPortHandler.contentRect;
        for (int i = 0; i < xAxis.entryCount; i++) {
            float px = transformer.pixelX(xAxis.entries[i]);
            if (viewPortHandler.isInBoundsX(px)) {
                c.drawLine(px, r.top, px, r.bottom, gridPaint);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!xAxis.enabled || !xAxis.drawAxisLine) {
            return;
        }
        axisLinePaint.setColor(xAxis.axisLineColor);
        RectF r = viewPortHandler.contentRect;
        c.drawLine(r.left, r.bottom, r.right, r.bottom, axisLinePaint);
    }
}
