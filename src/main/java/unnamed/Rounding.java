/*
 * Static helpers only; round passes NaN through, while both roundToInt overloads reject it.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of glucose values for display and comparison: to a number of decimal places (halves
 * away from zero), and to the nearest whole number.
 */
public final class Rounding {

    private Rounding() {
    }

    public static double round(double value, int decimalPlaces) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // valueOf goes through the decimal string, so 2.675 rounds to 2.68; infinities and NaN
        // were returned above because BigDecimal cannot hold them.
        return BigDecimal.valueOf(value).setScale(decimalPlaces, RoundingMode.HALF_UP).doubleValue();
    }

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Math.round sends halves upward rather than away from zero, so -2.5 becomes -2.
        return Math.round(value);
    }

    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Math.round returns a long here, so results past the int range are clamped: 3e10 gives
        // Integer.MAX_VALUE.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }
}
