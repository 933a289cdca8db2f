// Stand-in for the chart library's renderer.YAxisRenderer: horizontal grid lines at the y labels
// and the label texts beside the content rectangle (left or right by the axis' side).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    public final YAxis yAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer transformer) {
        super(viewPortHandler, transformer, yAxis);
        this.yAxis = yAxis;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!yAxis.enabled || !yAxis.drawLabels) {
            return;
        }
        boolean left = yAxis.axisDependency == YAxis.AxisDependency.LEFT;
        axisLabelPaint.setTypeface(yAxis.typeface);
        axisLabelPaint.setTextSize(yAxis.textSize);
        axisLabelPaint.setColor(yAxis.textColor);
        boolean outside = yAxis.labelMode == YAxis.LABELS_OUTSIDE;
        axisLabelPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float edge = left ? viewPortHandler.contentLeft() : viewPortHandler.contentRight();
        float x = left == outside ? edge - yAxis.xOffset : edge + yAxis.xOffset;
        // Only the top label can be dropped; the library also has a switch to drop the bottom one.
        int end = yAxis.drawTopYLabelEntry ? yAxis.entryCount : yAxis.entryCount - 1;
        for (int i = 0; i < end; i++) {
            float py = transformer.pixelY(yAxis.entries[i]);
            if (viewPortHandler.isInBoundsY(py)) {
                c.drawText(yAxis.getFormattedLabel(i), x, py + yAxis.textSize / 2.5f, axisLabelPaint);
            }
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!yAxis.enabled || !yAxis.gridEnabled) {
            return;
        }
        gridPaint.setColor(yAxis.gridColor);
        gridPaint.setStrokeWidth(yAxis.gridLineWidth);
        RectF r = viewPortHandler.contentRect;
        for (int i = 0; i < yAxis.entryCount; i++) {
            float py = transformer.pixelY(yAxis.entries[i]);
            if (viewPortHandler.isInBoundsY(py)) {
                c.drawLine(r.left, py, r.right, py, gridPaint);
            }
        }
    }

    /** The limit lines, each across the content at its value. */
    public void renderLimitLines(Canvas c) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        RectF r = viewPortHandler.contentRect;
        // Every limit line is drawn, with no label; the library skips lines that are not enabled
        // and draws each line's label.
        for (LimitLine line : yAxis.limitLines) {
            float py = transformer.pixelY(line.value);
            paint.setColor(line.color);
            paint.setStrokeWidth(line.lineWidth);
            paint.setPathEffect(line.dashEffect);
            Path path = new Path();
            path.moveTo(r.left, py);
            path.lineTo(r.right, py);
            c.drawPath(path, paint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!yAxis.enabled || !yAxis.drawAxisLine) {
            return;
        }
        axisLinePaint.setColor(yAxis.axisLineColor);
        RectF r = viewPortHandler.contentRect;
        float x = yAxis.axisDependency == YAxis.AxisDependency.LEFT ? r.left : r.right;
        c.drawLine(x, r.top, x, r.bottom, axisLinePaint);
    }
}
