// Stand-in for the chart library's renderer.DataRenderer: draws a chart's data sets, then the
// highlighted entries, then the extras (by default the value texts).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    public final ChartAnimator animator;
    public final ViewPortHandler viewPortHandler;
    public final Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        renderPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(Color.rgb(255, 187, 115));
        valuePaint.setColor(Color.rgb(63, 63, 63));
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] highlights);

    /**
     * The library declares drawExtras abstract and its charts call drawValues on their own; this
     * default draws the value texts instead.
     */
    public void drawExtras(Canvas c) {
        drawValues(c);
    }

    /** The value text of an entry: the set's formatter, else the value with up to one decimal. */
    public String formatValue(DataSet<? extends Entry> set, Entry e) {
        if (set.valueFormatter != null) {
            return set.valueFormatter.format(e.y, e, viewPortHandler);
        }
        return e.y == Math.rint(e.y) ? String.valueOf((long) e.y) : String.format("%.1f", e.y);
    }

    public void applyValueTextStyle(DataSet<? extends Entry> set) {
        valuePaint.setTextSize(set.valueTextSize);
        valuePaint.setTypeface(set.valueTypeface);
    }
}
