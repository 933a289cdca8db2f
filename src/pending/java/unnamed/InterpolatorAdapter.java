/*
 * Lets a FoldingType curve act as an Android Interpolator: each input fraction is passed to
 * curve.evaluate and the result is cast to float.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class InterpolatorAdapter implements Interpolator
{
    public final FoldingType curve;

    public InterpolatorAdapter(final FoldingType curve) {
        this.curve = curve;
    }

    @Override
    public final float getInterpolation(final float n) {
        return (float)this.curve.evaluate(n);
    }
}
