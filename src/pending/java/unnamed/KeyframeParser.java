/*
 * Builds animation keyframes from JSON. Without animation, the whole value is read as one static
 * keyframe. With animation, an object is read whose keys give the control points, start and end
 * values, tangents, hold flag and time. Held keyframes, and those lacking either control point,
 * use the shared linear interpolator. The rest get a Bezier interpolator, which is looked up in a
 * static cache of weak references keyed by a hash of the clamped control points and built on a
 * miss.
 */
package unnamed;

import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class KeyframeParser {
    /**
     * Keys are control-point hashes and values are WeakReferences, so cached interpolators can be
     * reclaimed. The cache is created lazily and is read or written only under the KeyframeParser
     * class lock.
     */
    public static SparseObjectArray interpolatorCache;
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public static AnimationKeyframe parseKeyframe(JsonReader jsonReader, AnimationComposition composition, float scale, JsonValueReader2 jsonValueReader2, boolean animated) throws IOException {
        Interpolator interpolator;
        if (animated) {
            PointF outPoint = null;
            PointF inPoint = null;
            PointF tangentOut = null;
            PointF tangentIn = null;
            Object startValue = null;
            Object endValue = null;
            jsonReader.beginObject();
            float time = 0.0f;
            boolean hold = false;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "o":
                        outPoint = LifecycleScopes.readPoint(jsonReader, scale);
                        break;
                    case "i":
                        inPoint = LifecycleScopes.readPoint(jsonReader, scale);
                        break;
                    case "s":
                        startValue = jsonValueReader2.readValue(jsonReader, scale);
                        break;
                    case "e":
                        endValue = jsonValueReader2.readValue(jsonReader, scale);
                        break;
                    case "to":
                        tangentOut = LifecycleScopes.readPoint(jsonReader, scale);
                        break;
                    case "ti":
                        tangentIn = LifecycleScopes.readPoint(jsonReader, scale);
                        break;
                    case "h":
                        hold = jsonReader.nextInt() == 1;
                        break;
                    case "t":
                        time = (float) jsonReader.nextDouble();
                        break;
                    // Unknown keys are skipped so their values do not disturb parsing, and a
                    // missing t leaves time at 0.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // A held keyframe uses its start value as its end value, so no easing curve is needed.
            if (hold) {
                endValue = startValue;
                interpolator = LINEAR_INTERPOLATOR;
            } else if (outPoint == null || inPoint == null) {
                interpolator = LINEAR_INTERPOLATOR;
            } else {
                // X is clamped to plus or minus scale and y to plus or minus 100. Both are later
                // divided by scale, so x reaches the Bezier within -1 to 1.
                outPoint.x = Clamping.clamp(outPoint.x, -scale, scale);
                outPoint.y = Clamping.clamp(outPoint.y, -100.0f, 100.0f);
                inPoint.x = Clamping.clamp(inPoint.x, -scale, scale);
                inPoint.y = Clamping.clamp(inPoint.y, -100.0f, 100.0f);
                PathMeasure pathMeasure = GeometryUtils.pathMeasure;
                // cache key built from the four control point coordinates
                int hash;
                // A zero coordinate leaves the hash unchanged, and fractions are truncated at each
                // step. For out (0.5, 1) and in (0.25, 2): 527 times 0.5 gives 263, times 31 times
                // 1 gives 8153, times 31 times 0.25 gives 63185, and times 31 times 2 gives
                // 3917470.
                if (outPoint.x != 0.0f) {
                    hash = (int) (527 * outPoint.x);
                } else {
                    hash = 17;
                }
                if (outPoint.y != 0.0f) {
                    hash = (int) (hash * 31 * outPoint.y);
                }
                if (inPoint.x != 0.0f) {
                    hash = (int) (hash * 31 * inPoint.x);
                }
                if (inPoint.y != 0.0f) {
                    hash = (int) (hash * 31 * inPoint.y);
                }
                Reference weakReference;
                synchronized (KeyframeParser.class) {
                    if (interpolatorCache == null) {
                        interpolatorCache = new SparseObjectArray();
                    }
                    weakReference = (WeakReference) interpolatorCache.get(hash, null);
                }
                if (weakReference != null) {
                    interpolator = (Interpolator) weakReference.get();
                } else {
                    interpolator = null;
                }
                // A missing entry and a reclaimed interpolator both lead to a rebuild. Building
                // happens outside the lock, so two threads may build the same curve, and the later
                // put replaces the earlier one.
                if (weakReference == null || interpolator == null) {
                    interpolator = BezierInterpolators.create(outPoint.x / scale, outPoint.y / scale, inPoint.x / scale, inPoint.y / scale);
                    // An ArrayIndexOutOfBoundsException from put is ignored, so the new
                    // interpolator is still used but is not cached.
                    try {
                        WeakReference weakReference2 = new WeakReference<>(interpolator);
                        synchronized (KeyframeParser.class) {
                            interpolatorCache.put(hash, weakReference2);
                        }
                    } catch (ArrayIndexOutOfBoundsException unused) {
                    }
                }
            }
            // Tangents are set after construction and stay null when to and ti are absent.
            AnimationKeyframe keyframe = new AnimationKeyframe(composition, startValue, endValue, interpolator, time, null);
            keyframe.tangentOut = tangentOut;
            keyframe.tangentIn = tangentIn;
            return keyframe;
        }
        return new AnimationKeyframe(jsonValueReader2.readValue(jsonReader, scale));
    }
}
