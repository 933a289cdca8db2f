// Stand-in for the chart library's charts.BarChart: bars centred on their x, the x range widened
// by half a bar on each side, the y range starting at 0 for positive values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {
    protected boolean mHighlightFullBarEnabled;
    protected boolean mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxis.gridEnabled = false;
    }

    @Override
    protected void calcMinMax() {
        // Always widens the x range by half a bar on each side, while the library's BarChart does
        // so only after setFitBars(true) and otherwise fits the x axis to the data's own minimum
        // and maximum.
        float half = mData.barWidth / 2f;
        mXAxis.calculate(mData.xMin - half, mData.xMax + half);
        mAxisLeft.calculate(Math.min(0f, mData.yMin), mData.yMax);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }
}
