/*
 * Computes a point for a keyframe at progress n, following the keyframe's path when it has one. A
 * transition factory, if set, is tried first; otherwise the position is measured along the path
 * and written into one reused PointF.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public final class KeyframePathInterpolator extends KeyframeAnimator
{

    @Override
    public final Object getValue(final Da0 keyframe, final float n) {
        final pv0 pathKeyframe = (pv0)keyframe;
        final Path path = pathKeyframe.o;
        if (path == null) {
            return (PointF)keyframe.b;
        }
        final KeyframeTransitionFactory transitionFactory = this.transitionFactory;
        if (transitionFactory != null) {
            final Object endValue = pathKeyframe.c;
            // Only a non-null result from the factory ends the call; null falls through to path
            // measuring.
            this.computeProgress();
            final PointF value = (PointF)transitionFactory.interpolate(pathKeyframe.b, endValue);
            if (value != null) {
                return value;
            }
        }
        // The measure is reset only when the keyframe changes, so repeated calls on one keyframe
        // reuse it.
        if (this.lastKeyframe != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastKeyframe = pathKeyframe;
        }
        final PathMeasure pathMeasure = this.pathMeasure;
        // Progress scales the path length: on a 200-unit path, n = 0.25 gives the point 50 units
        // in.
        pathMeasure.getPosTan(pathMeasure.getLength() * n, this.pointBuffer, null);
        this.point.set(this.pointBuffer[0], this.pointBuffer[1]);
        // The same PointF is returned on each call, so a caller that keeps it must copy it first.
        return this.point;
    }

    public KeyframePathInterpolator(final List list) {
        super(list);
        this.point = new PointF();
        this.pointBuffer = new float[2];
        this.pathMeasure = new PathMeasure();
    }
    public final float[] pointBuffer;
    public final PointF point;
    public pv0 lastKeyframe;
    public final PathMeasure pathMeasure;
}
