// Stand-in for the chart library's renderer.LineChartRenderer: draws each line data set as
// straight, stepped or cubic segments with an optional fill to the bottom of the chart, circles at
// the entries, value texts and highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    public final LineChart chart;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final XBounds callback = new XBounds();
    public final Path cubicPath = new Path();
    public final Path cubicFillPath = new Path();
    public final Path filledPath = new Path();
    /** The canvas of the current draw pass. */
    public Canvas bitmapCanvas;
    private Entry valueEntry;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = chart.getLineData();
        if (data == null) {
            return;
        }
        // The library draws the sets into its own bitmap and copies it onto the canvas afterwards;
        // here bitmapCanvas is just the canvas passed in.
        bitmapCanvas = c;
        for (LineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    public void drawDataSet(Canvas c, LineDataSet set) {
        renderPaint.setStrokeWidth(set.lineWidth);
        renderPaint.setPathEffect(null);
        // Horizontal bezier sets take the plain cubic path here, while the library draws them with
        // its own horizontal curve routine.
        if (set.mode == LineDataSet.MODE_CUBIC_BEZIER || set.mode == LineDataSet.MODE_HORIZONTAL_BEZIER) {
            drawCubicBezier(set);
        } else {
            drawLinear(c, set);
        }
        renderPaint.setPathEffect(null);
    }

    /** Straight (or stepped) segments between the entries in range, after the fill if any. */
    public void drawLinear(Canvas c, LineDataSet set) {
        Transformer trans = chart.getTransformer(set.axisDependency);
        callback.prepare(chart, set);
        if (set.isDrawFilled() && set.getEntryCount() > 0) {
            fillCubicSegments(c, set, trans, callback);
        }
        if (callback.toX < 1 || set.lineWidth <= 0f) {
            return;
        }
        boolean stepped = set.mode == LineDataSet.MODE_STEPPED;
        Path path = new Path();
        Entry first = set.getEntryForIndex(callback.fromX);
        path.moveTo(first.x, first.y);
        Entry prev = first;
        for (int i = callback.fromX + 1; i <= callback.maxX; i++) {
            Entry e = set.getEntryForIndex(i);
            if (stepped) {
                path.lineTo(e.x, prev.y);
            }
            path.lineTo(e.x, e.y);
            prev = e;
        }
        // The animator's phases are not applied here, unlike the library, which scales the values
        // by them before the pixel transform.
        trans.pathValueToPixel(path);
        renderPaint.setStyle(Paint.Style.STROKE);
        // One colour for the whole line; the library colours each segment by its entry when the
        // set has several colours.
        renderPaint.setColor(set.getColor());
        c.drawPath(path, renderPaint);
    }

    /** Cubic curve through the entries in range, drawn on bitmapCanvas, after the fill if any. */
    public void drawCubicBezier(LineDataSet set) {
        Transformer trans = chart.getTransformer(set.axisDependency);
        callback.prepare(chart, set);
        cubicPath.reset();
        if (callback.toX >= 1) {
            float intensity = set.cubicIntensity;
            Entry prevPrev = set.getEntryForIndex(Math.max(callback.fromX - 1, 0));
            Entry prev = prevPrev;
            Entry cur = set.getEntryForIndex(callback.fromX);
            cubicPath.moveTo(cur.x, cur.y);
            for (int j = callback.fromX + 1; j <= callback.maxX; j++) {
                prevPrev = prev;
                prev = cur;
                cur = set.getEntryForIndex(j);
                Entry next = set.getEntryForIndex(Math.min(j + 1, set.getEntryCount() - 1));
                float prevDx = (cur.x - prevPrev.x) * intensity;
                float prevDy = (cur.y - prevPrev.y) * intensity;
                float curDx = (next.x - prev.x) * intensity;
                float curDy = (next.y - prev.y) * intensity;
                cubicPath.cubicTo(prev.x + prevDx, prev.y + prevDy, cur.x - curDx, cur.y - curDy, cur.x, cur.y);
            }
        }
        if (set.isDrawFilled()) {
            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            fillCubicPath(bitmapCanvas, set, cubicFillPath, trans, callback);
        }
        renderPaint.setStyle(Paint.Style.STROKE);
        renderPaint.setColor(set.getColor());
        trans.pathValueToPixel(cubicPath);
        bitmapCanvas.drawPath(cubicPath, renderPaint);
    }

    /** The y value a set's fill reaches down to: the bottom of the y range. */
    public float getFillLinePosition(LineDataSet set) {
        // Always the left axis minimum; the library asks the set's fill formatter, whose default
        // fills to zero when the set's values span zero.
        return chart.getAxisLeft().axisMinimum;
    }

    /** Closes the curve down to the bottom of the y range and fills it. */
    public void fillCubicPath(Canvas c, LineDataSet set, Path spline, Transformer trans, XBounds bounds) {
        float bottom = getFillLinePosition(set);
        spline.lineTo(set.getEntryForIndex(bounds.fromX + bounds.toX).x, bottom);
        spline.lineTo(set.getEntryForIndex(bounds.fromX).x, bottom);
        spline.close();
        trans.pathValueToPixel(spline);
        drawFilledPath(c, spline, set.fillColor, set.fillAlpha);
    }

    /** Fills the area between the line and the bottom of the y range. */
    public void fillCubicSegments(Canvas c, LineDataSet set, Transformer trans, XBounds bounds) {
        float bottom = getFillLinePosition(set);
        filledPath.reset();
        Entry first = set.getEntryForIndex(bounds.fromX);
        filledPath.moveTo(first.x, bottom);
        Entry last = first;
        for (int i = bounds.fromX; i <= bounds.maxX; i++) {
            last = set.getEntryForIndex(i);
            filledPath.lineTo(last.x, last.y);
        }
        filledPath.lineTo(last.x, bottom);
        filledPath.close();
        trans.pathValueToPixel(filledPath);
        drawFilledPath(c, filledPath, set.fillColor, set.fillAlpha);
    }

    public void drawFilledPath(Canvas c, Path path, int fillColor, int fillAlpha) {
        int color = (fillAlpha << 24) | (fillColor & 0xffffff);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        c.drawPath(path, paint);
    }

    /** Circles at the entries, then the value texts. */
    @Override
    public void drawExtras(Canvas c) {
        LineData data = chart.getLineData();
        if (data != null) {
            renderPaint.setStyle(Paint.Style.FILL);
            for (LineDataSet set : data.getDataSets()) {
                if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                    continue;
                }
                Transformer trans = chart.getTransformer(set.axisDependency);
                callback.prepare(chart, set);
                float[] pts = trans.generateTransformedValuesLine(set, callback.fromX, callback.maxX);
                for (int j = 0; j < pts.length; j += 2) {
                    renderPaint.setColor(set.getCircleColor(callback.fromX + j / 2));
                    c.drawCircle(pts[j], pts[j + 1], set.circleRadius, renderPaint);
                    if (set.isDrawCircleHoleEnabled() && set.circleHoleRadius > 0f) {
                        valuePaint.setColor(set.circleHoleColor);
                        c.drawCircle(pts[j], pts[j + 1], set.circleHoleRadius, valuePaint);
                    }
                }
            }
        }
        drawValues(c);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = chart.getLineData();
        // The library also multiplies the maximum visible count by the viewport's x scale before
        // this test.
        if (data == null || data.getEntryCount() >= chart.getMaxVisibleCount()) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer trans = chart.getTransformer(set.axisDependency);
            callback.prepare(chart, set);
            float[] pts = trans.generateTransformedValuesLine(set, callback.fromX, callback.maxX);
            for (int j = 0; j < pts.length; j += 2) {
                valueEntry = set.getEntryForIndex(callback.fromX + j / 2);
                valuePaint.setColor(set.getValueTextColor(callback.fromX + j / 2));
                drawValue(c, pts[j], pts[j + 1], set);
            }
        }
    }

    /** The value text of the entry being drawn, just above its pixel position. */
    public void drawValue(Canvas c, float x, float y, LineDataSet set) {
        if (valueEntry != null && viewPortHandler.isInBounds(x, y)) {
            // The library offsets the text by 1.75 circle radii, halved without circles, and also
            // draws entry icons when they are enabled.
            c.drawText(formatValue(set, valueEntry), x, y - set.circleRadius - valuePaint.getTextSize() / 2f, valuePaint);
        }
    }

    /** Vertical and horizontal lines through each highlighted entry. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] highlights) {
        LineData data = chart.getLineData();
        if (data == null || highlights == null) {
            return;
        }
        for (Highlight h : highlights) {
            LineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            MPPointD pix = chart.getTransformer(set.axisDependency).getPixelForValues(e.x, e.y);
            h.drawX = (float) pix.x;
            h.drawY = (float) pix.y;
            linePaint.setColor(set.highlightColor);
            linePaint.setStrokeWidth(set.highlightLineWidth);
            linePaint.setPathEffect(set.dashPathEffectHighlight);
            if (set.isDrawVerticalHighlightIndicatorEnabled()) {
                c.drawLine(h.drawX, viewPortHandler.contentTop(), h.drawX, viewPortHandler.contentBottom(), linePaint);
            }
            if (set.isDrawHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(viewPortHandler.contentLeft(), h.drawY, viewPortHandler.contentRight(), h.drawY, linePaint);
            }
        }
    }
}
