// Stand-in for the chart library's charts.BarLineChartBase: a chart with an x axis and a left y axis.
// Each draw fits the axes to the data, lays out the content rectangle inside the view (offsets for
// labels and the extra offsets), then draws grid, data, highlights, extras and axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Legend mLegend;
    protected float mMinOffset = 15f;
    protected boolean mClipValuesToContent;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mDragXEnabled = true;
    protected boolean mDragYEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected Transformer mLeftAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected XAxisRenderer mXAxisRenderer;
    protected boolean mDrawGridBackground;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mScaleEnabled = true;
    /** Largest distance in pixels between a tap and the entry it selects. */
    protected float mMaxHighlightDistance;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLegend = new Legend();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mMaxHighlightDistance = 500f * getResources().getDisplayMetrics().density;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /** The right axis is kept for its settings; the stand-in draws only the left axis. */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMinOffset(float offsetDp) {
        mMinOffset = offsetDp;
    }

    /** Whether value texts and extras are clipped to the content rectangle. */
    public void setClipValuesToContent(boolean enabled) {
        mClipValuesToContent = enabled;
    }

    /**
     * This switch, like the drag, pinch, double-tap and scale switches, is only stored: the stub
     * never pans or zooms, while the library's chart scales and moves its content on these
     * gestures.
     */
    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    /** Whether moving a finger over the chart moves the selection along with it. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setMaxHighlightDistance(float distanceDp) {
        mMaxHighlightDistance = distanceDp * getResources().getDisplayMetrics().density;
    }

    /**
     * Ignores the axis asked for and always gives the left-axis transformer, while the library
     * keeps a second transformer for data bound to the right axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        return getTransformer(axis).getPixelForValues(x, y);
    }

    /** The x range the axis is fitted to; bar charts widen it by half a bar on each side. */
    protected void calcMinMax() {
        mXAxis.calculate(mData.xMin, mData.xMax);
        mAxisLeft.calculate(mData.yMin, mData.yMax);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.calcMinMax();
        calcMinMax();
        computeOffsets();
        mAxisRendererLeft.computeAxis(mAxisLeft.axisMinimum, mAxisLeft.axisMaximum);
        mXAxisRenderer.computeAxis(mXAxis.axisMinimum, mXAxis.axisMaximum);
        invalidate();
    }

    protected void computeOffsets() {
        Paint labels = new Paint();
        labels.setTextSize(mAxisLeft.textSize);
        float left = mExtraLeftOffset;
        if (mAxisLeft.enabled && mAxisLeft.drawLabels) {
            // Reserves the width of the fixed text "0000" for the left labels, while the library
            // measures the longest label the axis will draw, so long labels here can overlap the
            // content.
            left += labels.measureText("0000") + 2 * mAxisLeft.xOffset;
        }
        float bottom = mExtraBottomOffset;
        if (mXAxis.enabled && mXAxis.drawLabels) {
            bottom += mXAxis.textSize * 1.5f + mXAxis.yOffset;
        }
        float base = mMinOffset * getResources().getDisplayMetrics().density;
        // Adds the minimum offset to each side's offset, while the library takes the larger of the
        // two, so the content rectangle here is smaller by that amount on every side.
        mViewPortHandler.restrainViewPort(left + base, mExtraTopOffset + base, mExtraRightOffset + base, bottom + base);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.axisMinimum, mXAxis.axisRange, mAxisLeft.axisRange,
                mAxisLeft.axisMinimum);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (mDrawGridBackground) {
            Paint background = new Paint();
            background.setColor(0xfff0f0f0);
            canvas.drawRect(mViewPortHandler.contentRect, background);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.contentRect);
        mRenderer.drawData(canvas);
        mAxisRendererLeft.renderLimitLines(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        if (!mClipValuesToContent) {
            canvas.restoreToCount(save);
        }
        mRenderer.drawExtras(canvas);
        canvas.restoreToCount(save);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
    }

    /** The entry nearest to the tap in pixels among highlightable sets, within mMaxHighlightDistance. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEnabled && mData != null && mHighlightPerDragEnabled && event.getAction() == MotionEvent.ACTION_MOVE) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h != null && !h.equalTo(mLastHighlighted)) {
                highlightValue(h, true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        double bestDistance = mMaxHighlightDistance;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || !set.isVisible()) {
                continue;
            }
            Transformer trans = getTransformer(set.axisDependency);
            // Picks the entry closest in straight-line pixel distance, while the library first
            // keeps the entries with the x value nearest to the tap and then chooses among those.
            for (Entry e : set.getValues()) {
                MPPointD p = trans.getPixelForValues(e.x, e.y);
                double distance = Math.hypot(p.x - x, p.y - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.x, e.y, i);
                }
            }
        }
        return best;
    }
}
