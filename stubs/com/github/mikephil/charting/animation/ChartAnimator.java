// Stand-in for the chart library's animation.ChartAnimator: the drawn share of the data (no
// animation runs here, so both phases stay at 1).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float phaseX = 1f;
    public float phaseY = 1f;

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }
}
