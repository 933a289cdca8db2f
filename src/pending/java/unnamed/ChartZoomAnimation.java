/*
 * Pooled chart zoom animation driven by phaseAnimator: each update rebuilds the viewport matrix at
 * a new scale and moves the view to a computed centre point, and at the end the chart recalculates
 * its offsets and redraws.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.BarLineChartBase;

public final class ChartZoomAnimation extends PhaseAnimatorTask {
    public final AxisRenderer chartData;
    public final float endX;
    public final float endY;
    public final Matrix matrix;
    /**
     * Shared static pool created from a template instance; newInstance below supplies fresh
     * objects of this type for it.
     */
    public static final InstancePool pool = InstancePool.create(8, new ChartZoomAnimation());
    public final float startX;
    public final float startY;
    public final float width;

    @Override
    public final AnimatedCopy newInstance() {
        return new ChartZoomAnimation();
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ((BarLineChartBase) this.chart).calculateOffsets();
        this.chart.postInvalidate();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The scale for each axis comes from mapValue applied to the target and phase fields, then
        // replaces the scale on a copy of the viewport's touch matrix.
        float mapValue = ViewVisibilityUtils.mapValue(this.targetX, this.startPhase, 0.0f, this.startPhase);
        float mapValue2 = ViewVisibilityUtils.mapValue(this.targetY, this.endPhase, 0.0f, this.endPhase);
        Matrix matrix2 = this.matrix;
        this.viewPort.getClass();
        matrix2.reset();
        matrix2.set(this.viewPort.touchMatrix);
        matrix2.setScale(mapValue, mapValue2);
        this.viewPort.refresh(matrix2, this.chart, false);
        // Visible y-span is axisRange divided by scaleY, and the x-span is width over scaleX:
        // axisRange 200 at scaleY 4 gives 50, so the centre y is startY + 25; width 100 at scaleX
        // 2 puts the left edge at startX - 25.
        float f = this.chartData.axisRange / this.viewPort.scaleY;
        ConfigHolder2 configHolder2 = this.viewPort;
        float f2 = this.width;
        float f3 = configHolder2.scaleX;
        float f4 = f2 / f3;
        float f5 = this.startX - (f4 / 2.0f);
        float f6 = this.endX;
        float[] fArr = this.points;
        fArr[0] = ViewVisibilityUtils.mapValue(f5, f6, 0.0f, f6);
        float f7 = (f / 2.0f) + this.startY;
        float f8 = this.endY;
        fArr[1] = ViewVisibilityUtils.mapValue(f7, f8, 0.0f, f8);
        // The points are in chart values until mapPoints turns them into pixels for translate; the
        // viewport is refreshed once with false after scaling and again with true after
        // translating.
        this.transformer.mapPoints(fArr);
        this.viewPort.translate(fArr, matrix2);
        this.viewPort.refresh(matrix2, this.chart, true);
    }

    /**
     * The template leaves all coordinates at 0 and chartData null, and registers itself on
     * phaseAnimator so update and end callbacks reach this object.
     */
    public ChartZoomAnimation() {
        this.matrix = new Matrix();
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.endX = 0.0f;
        this.endY = 0.0f;
        this.phaseAnimator.addListener(this);
        this.chartData = null;
        this.width = 0.0f;
    }
}
