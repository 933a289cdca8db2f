/*
 * Produces the frame value between a keyframe's start and end for three kinds of value chosen by
 * type: 1 for PointF, 2 for ScaleXY and any other number for GradientColor. The constructor
 * allocates one cachedValue of the matching kind, and getValue fills and returns that same object
 * on every call, so a returned value changes on the next call and must be copied if kept. For
 * points and scales, a value callback set on the base class may supply the result instead;
 * gradients are always interpolated here.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class MixedKeyframeAnimation extends KeyframeAnimator {
    public final Object cachedValue;
    public final int type;

    public MixedKeyframeAnimation(List keyframes, int type) {
        super(keyframes);
        this.type = type;
        switch (type) {
            case 1:
                cachedValue = new PointF();
                return;
            case 2:
                cachedValue = new ScaleXY();
                return;
            default:
                // Gradient: size the cached value after the first keyframe's colors
                int size = 0;
                // Any type other than 1 or 2 expects a non-empty keyframe list whose first start
                // value is a GradientColor; the cached arrays keep that colour count, e.g. 3
                // colours give arrays of length 3 for the whole animation.
                GradientColor initialGradient = (GradientColor) ((Keyframe) keyframes.get(0)).startValue;
                if (initialGradient != null) {
                    size = initialGradient.colors.length;
                }
                cachedValue = new GradientColor(new float[size], new int[size]);
                return;
        }
    }

    @Override
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        switch (type) {
            case 1:
                // Both ends are required; a missing one ends in the IllegalStateException below.
                if (keyframe.startValue != null && keyframe.endValue != null) {
                    PointF startValue = (PointF) keyframe.startValue;
                    float endX = startValue.x;
                    PointF endValue = (PointF) keyframe.endValue;
                    float endY = endValue.x;
                    ValueCallbackHolder listener = this.valueCallback;
                    if (listener != null) {
                        keyframe.interpolator.getClass();
                        getCurrentProgress();
                        // A non-null result from the callback wins over the built-in
                        // interpolation; null falls through to it.
                        PointF valueCallbackInterpolation =
                                (PointF) listener.evaluate(startValue, endValue);
                        if (valueCallbackInterpolation != null) {
                            return valueCallbackInterpolation;
                        }
                    }
                    PointF point = (PointF) cachedValue;
                    // endX holds the start point's x and endY the end point's x; each axis goes
                    // through ViewVisibilityUtils.mapValue with the end coordinate, the start
                    // coordinate, the progress and the start coordinate again.
                    point.set(ViewVisibilityUtils.mapValue(endY, endX, keyframeProgress, endX), ViewVisibilityUtils.mapValue(endValue.y, startValue.y, keyframeProgress, startValue.y));
                    return point;
                }
                throw new IllegalStateException("Missing values for keyframe.");
            case 2:
                if (keyframe.startValue != null && keyframe.endValue != null) {
                    ScaleXY startValue = (ScaleXY) keyframe.startValue;
                    ScaleXY endValue = (ScaleXY) keyframe.endValue;
                    ValueCallbackHolder listener = this.valueCallback;
                    if (listener != null) {
                        keyframe.interpolator.getClass();
                        getCurrentProgress();
                        ScaleXY valueCallbackInterpolation =
                                (ScaleXY) listener.evaluate(startValue, endValue);
                        if (valueCallbackInterpolation != null) {
                            return valueCallbackInterpolation;
                        }
                    }
                    // Each axis is interpolated on its own with the keyframe progress, then
                    // written into the shared ScaleXY rather than a new object.
                    float x = InterpolationUtils.lerp(startValue.scaleX, endValue.scaleX, keyframeProgress);
                    float y = InterpolationUtils.lerp(startValue.scaleY, endValue.scaleY, keyframeProgress);
                    ScaleXY result = (ScaleXY) cachedValue;
                    result.scaleX = x;
                    result.scaleY = y;
                    return result;
                }
                throw new IllegalStateException("Missing values for keyframe.");
            default:
                // There is no null check here: a gradient keyframe without both ends fails on the
                // colors access below.
                GradientColor startValue = (GradientColor) keyframe.startValue;
                GradientColor endValue = (GradientColor) keyframe.endValue;
                GradientColor result = (GradientColor) cachedValue;
                int[] colors1 = startValue.colors;
                int[] colors2 = endValue.colors;
                // Start and end must have the same colour count, e.g. 3 vs 4 throws with a message
                // naming both lengths; the count also must not exceed the cached arrays sized in
                // the constructor.
                if(colors1.length != colors2.length) {
                    throw new IllegalArgumentException(StringUtils3.appendAndBuild(new StringBuilder("Cannot interpolate between gradients. Lengths vary (").append(colors1.length).append(" vs "), colors2.length, ")"));
                }
                for(int i1 = 0; i1 < colors1.length; ++i1) {
                    // Positions and colours are interpolated stop by stop at the same progress;
                    // colours go through DialogUtils.evaluateColor with the start colour, the
                    // progress and the end colour.
                    result.positions[i1] = InterpolationUtils.lerp(startValue.positions[i1], endValue.positions[i1], keyframeProgress);
                    result.colors[i1] = DialogUtils.evaluateColor(colors1[i1], keyframeProgress, colors2[i1]);
                }
                return result;
        }
    }
}
