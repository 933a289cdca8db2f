/*
 * Holds the state a colour-cycling indicator animation shares: the spec whose colours it cycles,
 * the current colour index and a changed flag.
 */
package unnamed;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/**
 * Indeterminate indicator animation that steps through the spec's indicator colours.
 */
public class ColorCyclingAnimator {
    public final BaseProgressIndicatorSpec spec;
    public int colorIndex;
    // set when colorIndex moved on, until the drawing has picked the new colour up
    public boolean colorChanged;

    public ColorCyclingAnimator(BaseProgressIndicatorSpec spec) {
        this.spec = spec;
    }
}
