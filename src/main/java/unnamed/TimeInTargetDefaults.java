/*
 * Four ascending bounds split glucose into five bands; for example, 100 mg/dL lies between
 * THRESHOLDS[1] and THRESHOLDS[2], in the third band. The array is public and mutable, so an
 * overwrite is seen by every reader.
 */
package unnamed;

/**
 * The bounds of the five time-in-target bands, in mg/dL: very low, low target, high target, very high. The target
 * slots (1 and 2) are overwritten with the user's target range when a report loads; 54 and 250 mg/dL are the usual
 * clinical bounds of very low and very high glucose.
 */
public final class TimeInTargetDefaults {
    public static final int[] THRESHOLDS = {54, 70, 180, 250};

    private TimeInTargetDefaults() {
    }
}
