/*
 * Decides whether a glucose level crosses an alert threshold, and whether it has moved back past
 * it by more than a tolerance. When isAbsolute is set, the level, threshold and tolerance are
 * compared as given. Otherwise each one is converted from mg/dL with the approximate mmol/L unit
 * and rounded first, so results follow the rounded mmol/L values. Any direction other than 1 takes
 * the LOW branch in every method.
 */
package unnamed;

import com.torvodor.app.types.GlucoseUnit;

public final class GlucoseThresholdAlert {

    public final boolean enabled;
    public final float threshold;
    // 1 = HIGH, 2 = LOW
    public final int direction;
    public final double tolerance;
    public final boolean isAbsolute;

    public GlucoseThresholdAlert(
            final boolean enabled,
            final float threshold,
            final int direction,
            final double tolerance,
            final boolean isAbsolute
    ) {
        this.enabled = enabled;
        this.threshold = threshold;
        this.direction = direction;
        this.tolerance = tolerance;
        this.isAbsolute = isAbsolute;
    }

    /**
     * For HIGH (1) the result is true once the level falls below threshold minus tolerance. For
     * any other direction it is true once the level rises above threshold plus tolerance. Both
     * tests are strict, so a level exactly on the boundary counts as in range. In absolute mode
     * with threshold 180, tolerance 10 and HIGH, 169 gives true and 170 gives false.
     */
    public final boolean isOutOfRange(double alarmLevelMgDl) {
        boolean outOfRange;
        if (isAbsolute) {

            if (direction == 1) {
                outOfRange = alarmLevelMgDl < (threshold - tolerance);

            } else {

                outOfRange = alarmLevelMgDl > (threshold + tolerance);

            }
        } else {

            double roundedAlarmLevel = Rounding.round
                    (GlucoseUnit.MMOL_PER_LITER_APPROXIMATE.convert(alarmLevelMgDl, GlucoseUnit.MG_PER_DECILITER), 1);

            double roundedThreshold = toMmolRounded(threshold, 1);
            double adjustedTolerance = toMmolRounded(tolerance, 1);

            // HIGH keeps two decimals of the converted tolerance and LOW keeps one. For example, a
            // converted threshold of 10.0 and tolerance of 0.56 give a lower boundary of 9.44, so
            // a rounded level of 9.4 is out of range and 9.5 is not.
            if (direction == 1) {
                adjustedTolerance = toMmolRounded(tolerance, 2);
            }

            double lowerBoundary = Rounding.round(roundedThreshold - adjustedTolerance, 2);
            double upperBoundary = Rounding.round(roundedThreshold + adjustedTolerance, 1);

            if (direction == 1) {
                outOfRange = roundedAlarmLevel < lowerBoundary;
            } else {
                outOfRange = roundedAlarmLevel > upperBoundary;
            }
        }
        return outOfRange;
    }

    public static double toMmolRounded(final double value, final int decimalPlaces) {

        return Rounding.round(GlucoseUnit.MMOL_PER_LITER_APPROXIMATE.convert(value, GlucoseUnit.MG_PER_DECILITER), decimalPlaces);
    }

    public final boolean isAlertTriggered(double alarmLevelMgDl) {

        final boolean result;
        // A zero reading never triggers, whatever the other fields hold.
        if (alarmLevelMgDl == 0) {
            return false;
        }

        if (isAbsolute) {
            if (direction == 1) {
                result = enabled && (alarmLevelMgDl > threshold);
            } else {
                result = enabled && (alarmLevelMgDl < threshold);
            }

        } else {

            // Both sides are rounded to one decimal before the strict comparison, so a level whose
            // rounded value equals the rounded threshold does not trigger.
            final double roundedAlarmLevel = toMmolRounded(alarmLevelMgDl, 1);
            final double mmolThreshold = toMmolRounded(threshold, 1);
            if (direction == 1) {
                result = enabled && (roundedAlarmLevel > mmolThreshold);
            } else {
                result = enabled && (roundedAlarmLevel < mmolThreshold);
            }
        }
        return result;
    }

    /**
     * Uses the same comparison as isAlertTriggered but ignores enabled and does not exclude a zero
     * level.
     */
    public final boolean isBeyondThreshold(final double alarmLevelMgDl) {

        final boolean result;

        if (isAbsolute) {
            if (direction == 1) {
                result = alarmLevelMgDl > threshold;
            } else {
                result = alarmLevelMgDl < threshold;
            }

        } else {
            final double mmolThreshold = toMmolRounded(threshold, 1);
            final double roundedAlarmLevel = toMmolRounded(alarmLevelMgDl, 1);
            if (direction == 1) {
                result = roundedAlarmLevel > mmolThreshold;
            } else {
                result = roundedAlarmLevel < mmolThreshold;
            }

        }
        return result;
    }

    @Override
    public String toString() {

        // direction prints HIGH for 1, LOW for 2 and null for anything else; isAbsolute is not
        // printed.
        final String result = new StringBuilder()
                .append("enabled=").append(" ").append(enabled).append("\n")
                .append("threshold=").append(" ").append(threshold).append("\n")
                .append("direction=").append(" ").append((direction == 1) ? "HIGH" : (direction == 2) ? "LOW" : null).append("\n")
                .append("tolerance=").append(" ").append(tolerance)
                .toString();
        return result;
    }
}
