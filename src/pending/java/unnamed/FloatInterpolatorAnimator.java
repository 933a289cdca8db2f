/*
 * On each animation frame, recomputes two floats into the shared array b from the fields d, e, i
 * and j through ViewVisibilityUtils.mapValue. The array is then passed to f.g and to c.a along
 * with g. Instances come from the static RECYCLER pool, built with 4 and a seed instance and with
 * its f set to 0.5, and b() puts this object back into it.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatInterpolatorAnimator extends m8 {
    public static final as0 RECYCLER;

    public FloatInterpolatorAnimator() {
    }

    @Override
    public final Zr0 a() {
        return new FloatInterpolatorAnimator();
    }

    @Override
    public final void b() {
        RECYCLER.c(this);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // values is the b array itself, so the two writes below change it in place before it is
        // passed on.
        float[] values = b;

        float lowerVolumeLimit = ViewVisibilityUtils.mapValue(
                d, i, 0.0F, i);
        values[0] = lowerVolumeLimit;

        float upperVolumeLimit = ViewVisibilityUtils.mapValue(
                e, j, 0.0F, j);
        values[1] = upperVolumeLimit;

        f.g(values);
        c.a(g, values);
    }

    static {
        RECYCLER = as0.a(4, new FloatInterpolatorAnimator());
        RECYCLER.f = 0.5F;
    }
}
