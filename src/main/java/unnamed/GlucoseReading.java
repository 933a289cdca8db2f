/*
 * An immutable value object; validity depends only on whether value is nonzero.
 */
package unnamed;

/**
 * A glucose value handed to the alarm logic: when it was taken (ms), its value in mg/dL (0 when
 * there was no reading), its record number, and whether it came from streaming.
 */
public final class GlucoseReading {

    public final long timestamp;
    public final double value;
    public final int glucoseId;
    public final boolean isCurrentGlucose;

    public GlucoseReading(long timestamp, double value, int glucoseId, boolean isCurrentGlucose) {
        this.timestamp = timestamp;
        this.value = value;
        this.glucoseId = glucoseId;
        this.isCurrentGlucose = isCurrentGlucose;
    }

    public boolean isValid() {
        // An exact comparison: any nonzero value, even a negative or tiny one such as 0.1, counts
        // as valid.
        return value != 0.0;
    }

    @Override
    public String toString() {
        // The flag prints as a word; for example, (1000, 98.0, 7, true) gives GlucoseReading(1000,
        // 98.0, 7, current).
        return "GlucoseReading(" + timestamp + ", " + value + ", " + glucoseId + ", " + (isCurrentGlucose ? "current" : "real-time") + ")";
    }
}
