// Stand-in for the chart library's renderer.BarChartRenderer: one rectangle per entry from 0 (or
// the bottom of the y range) to its value, value texts over the bars, a shade over highlighted bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    public final BarChart chart;
    private final RectF barRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    /** The pixel rectangle of a bar. */
    public RectF barRect(BarEntry e, BarDataSet set) {
        BarData data = chart.getBarData();
        float half = data.barWidth / 2f;
        float base = Math.max(0f, chart.getAxisLeft().axisMinimum);
        // The stub applies no animation phase to the bar height. The library scales bar heights by
        // the animator's phase while an animation runs.
        barRect.set(e.x - half, e.y, e.x + half, base);
        Transformer trans = chart.getTransformer(set.axisDependency);
        trans.rectValueToPixel(barRect);
        return barRect;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = chart.getBarData();
        if (data == null) {
            return;
        }
        renderPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                renderPaint.setColor(set.getColor(i));
                c.drawRect(barRect(set.getEntryForIndex(i), set), renderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = chart.getBarData();
        if (data == null || data.getEntryCount() >= chart.getMaxVisibleCount()) {
            return;
        }
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = barRect(e, set);
                valuePaint.setColor(set.getValueTextColor(i));
                c.drawText(formatValue(set, e), r.centerX(), r.top - valuePaint.getTextSize() / 3f, valuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] highlights) {
        BarData data = chart.getBarData();
        if (data == null || highlights == null) {
            return;
        }
        for (Highlight h : highlights) {
            BarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            RectF r = barRect(e, set);
            h.drawX = r.centerX();
            h.drawY = r.top;
            highlightPaint.setStyle(Paint.Style.FILL);
            highlightPaint.setColor((set.highLightAlpha << 24) | (set.highLightColor & 0xffffff));
            c.drawRect(r, highlightPaint);
        }
    }
}
