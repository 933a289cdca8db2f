package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Evaluator that interpolates ARGB colors with gamma correction when its type is 0;
 * any other type casts the values to {@link Matrix} and yields null.
 */
public final class ArgbOrMatrixEvaluator implements TypeEvaluator {

    /**
     * A shared color-interpolating instance.
     */
    public static final ArgbOrMatrixEvaluator DEFAULT = new ArgbOrMatrixEvaluator(0);

    /**
     * 0 selects color mixing; any other value takes the matrix branch.
     */
    public final int type;

    public ArgbOrMatrixEvaluator(int type) {
        this.type = type;
    }

    /**
     * This function returns the calculated in-between value for a color
     * interpolation between two values. This interpolation accounts for
     * gamma correction as it interpolates between the start and end
     * values and, therefore, is not as efficient as linear interpolation.
     *
     * @param fraction The fraction from the starting to the ending values
     * @param startValue A start value.
     * @param endValue An end value.
     * @return The interpolated color.
     */
    public static Integer evaluateArgb(float fraction, Integer startValue, Integer endValue) {
        // Both values must be non-null Integers in ARGB layout, alpha in bits 24-31, or unboxing
        // throws. Color channels move to linear light with exponent 2.2, while alpha stays linear.
        // Example: channel 128 is 128/255 ≈ 0.502, which becomes ≈ 0.2195.
        final float startAlpha = (startValue >> 24 & 255) / 255.0F;
        final float startR = (float) Math.pow((startValue >> 16 & 255) / 255.0F, 2.2D);
        final float startG = (float) Math.pow((startValue >> 8 & 255) / 255.0F, 2.2D);
        final float startB = (float) Math.pow((startValue & 255) / 255.0F, 2.2D);
        final float endR = (float) Math.pow((endValue >> 16 & 255) / 255.0F, 2.2D);
        final float endG = (float) Math.pow((endValue >> 8 & 255) / 255.0F, 2.2D);
        final float endB = (float) Math.pow((endValue & 255) / 255.0F, 2.2D);
        float alpha = ViewVisibilityUtils.mapValue((endValue >> 24 & 255) / 255.0F, startAlpha, fraction, startAlpha);
        float r = ViewVisibilityUtils.mapValue(endR, startR, fraction, startR);
        float g = ViewVisibilityUtils.mapValue(endG, startG, fraction, startG);
        float b = ViewVisibilityUtils.mapValue(endB, startB, fraction, startB);
        // Back to gamma space and scaled to 0..255. Example: a linear 0.5 becomes 0.5^(1/2.2)*255
        // ≈ 186, not 128.
        r = (float) Math.pow(r, 1.0D / 2.2D) * 255.0F;
        g = (float) Math.pow(g, 1.0D / 2.2D) * 255.0F;
        b = (float) Math.pow(b, 1.0D / 2.2D) * 255.0F;
        return Math.round(alpha * 255.0F) << 24 | Math.round(r) << 16 | Math.round(g)
                << 8 | Math.round(b);
    }

    /**
     * Returns the in-between value for the given fraction: an interpolated ARGB color
     * for type 0, otherwise null.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value.
     * @param endValue   The end value.
     * @return The interpolated value.
     */
    @Override
    public final Object evaluate(float fraction,
                           Object startValue,
                           Object endValue) {
        switch (this.type) {
            case 0:
                // Values that are not Integers throw ClassCastException here.
                return evaluateArgb(fraction, (Integer) startValue, (Integer) endValue);
            default: {
                Matrix startMatrix = (Matrix) startValue;
                Matrix endMatrix = (Matrix) endValue;
                return null;
            }
        }
    }
}
