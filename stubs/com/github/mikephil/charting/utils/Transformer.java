// Stand-in for the chart library's utils.Transformer: maps values (x, y) to pixels in the content
// rectangle of the view port and back. x grows to the right, y grows upwards.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class Transformer {
    public final ViewPortHandler viewPortHandler;
    public float xMin;
    public float xRange = 1f;
    public float yMin;
    public float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Sets the value window shown in the content rectangle; a zero range is taken as 1. */
    public void prepareMatrixValuePx(float xMin, float deltaX, float deltaY, float yMin) {
        this.xMin = xMin;
        // A zero range becomes 1 here; the library instead computes a scale of content size over
        // range and sets an infinite scale to 0.
        this.xRange = deltaX == 0f ? 1f : deltaX;
        this.yMin = yMin;
        this.yRange = deltaY == 0f ? 1f : deltaY;
    }

    public float pixelX(float x) {
        RectF r = viewPortHandler.contentRect;
        // No zoom or scroll matrix is applied, unlike the library, and the content size is read at
        // each call rather than when the window is set.
        return r.left + (x - xMin) / xRange * r.width();
    }

    public float pixelY(float y) {
        RectF r = viewPortHandler.contentRect;
        return r.bottom - (y - yMin) / yRange * r.height();
    }

    /** The value-to-pixel mapping as a matrix, for paths. */
    public Matrix getValueToPixelMatrix() {
        RectF r = viewPortHandler.contentRect;
        Matrix m = new Matrix();
        m.setTranslate(-xMin, -yMin);
        m.postScale(r.width() / xRange, -r.height() / yRange);
        m.postTranslate(r.left, r.bottom);
        return m;
    }

    /** Turns pairs of values (x0, y0, x1, y1 ...) into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pixelX(pts[i]);
            pts[i + 1] = pixelY(pts[i + 1]);
        }
    }

    public void pathValueToPixel(Path path) {
        path.transform(getValueToPixelMatrix());
    }

    public void rectValueToPixel(RectF rect) {
        float left = pixelX(rect.left);
        float right = pixelX(rect.right);
        float top = pixelY(rect.top);
        float bottom = pixelY(rect.bottom);
        rect.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    public MPPointD getPixelForValues(float x, float y) {
        return MPPointD.getInstance(pixelX(x), pixelY(y));
    }

    public MPPointD getValuesByTouchPoint(float px, float py) {
        RectF r = viewPortHandler.contentRect;
        double x = xMin + (px - r.left) / Math.max(1f, r.width()) * xRange;
        double y = yMin + (r.bottom - py) / Math.max(1f, r.height()) * yRange;
        return MPPointD.getInstance(x, y);
    }

    /** Pixel pairs of the entries from index from to index to (both included). */
    public float[] generateTransformedValuesLine(DataSet<? extends Entry> dataSet, int from, int to) {
        int count = Math.max(0, Math.min(to, dataSet.getEntryCount() - 1) - from + 1);
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(from + i);
            pts[2 * i] = e.x;
            pts[2 * i + 1] = e.y;
        }
        pointValuesToPixel(pts);
        return pts;
    }
}
