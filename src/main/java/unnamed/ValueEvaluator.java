/*
 * TypeEvaluator for property animations whose behaviour depends on kind. Kind 0 interpolates float
 * arrays element by element. Kind 1 delegates to the FloatEvaluator held in result and snaps
 * values below 0.1 to 0. Any other kind moves each Rect edge linearly. For array and Rect
 * animations, result may hold a reusable object so each frame writes into it instead of allocating
 * a new one.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class ValueEvaluator implements TypeEvaluator {
    public final int kind;
    public Object result;

    public ValueEvaluator(int kind) {
        this.kind = kind;
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        switch (this.kind) {
            case 0:
                float[] start = (float[]) startValue;
                float[] end = (float[]) endValue;
                // With a reusable array, its length sets how many elements are interpolated, so
                // start and end must be at least that long.
                float[] temp = (float[]) this.result;
                if (temp == null) {
                    temp = new float[start.length];
                }
                for (int i = 0; i < temp.length; i++) {
                    float s = start[i];
                    temp[i] = ViewVisibilityUtils.mapValue(end[i], s, fraction, s);
                }
                return temp;
            case 1:
                Float startFloat = (Float) startValue;
                Float endFloat = (Float) endValue;
                // Kind 1 requires result to have been set to a FloatEvaluator before the first
                // call.
                float result = ((FloatEvaluator) this.result).evaluate(fraction, startFloat, endFloat).floatValue();
                // For example, an interpolated 0.05 returns 0.0, while exactly 0.1 is returned
                // unchanged.
                return result < 0.1f ? Float.valueOf(0.0f) : Float.valueOf(result);
            default:
                Rect sr = (Rect) startValue;
                Rect er = (Rect) endValue;
                // Each edge moves by its difference times fraction, truncated toward zero. For
                // example, left 10 to 20 at fraction 0.55 gives 10 + (int) 5.5 = 15.
                int left = sr.left + ((int) ((er.left - sr.left) * fraction));
                int top = sr.top + ((int) ((er.top - sr.top) * fraction));
                int right = sr.right + ((int) ((er.right - sr.right) * fraction));
                int bottom = sr.bottom + ((int) ((er.bottom - sr.bottom) * fraction));
                Rect rect = (Rect) this.result;
                // Without a reusable Rect, every frame returns a new one.
                if (rect == null) {
                    return new Rect(left, top, right, bottom);
                }
                rect.set(left, top, right, bottom);
                return rect;
        }
    }
}
