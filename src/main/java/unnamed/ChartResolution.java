/*
 * Dividing a time span by stepMillis gives its width in x indices: one hour at 300000 is 12
 * indices.
 */
package unnamed;

/**
 * The x step of a time chart: one x index is stepMillis of time (300000 for five minutes).
 */
public final class ChartResolution {
    public final long stepMillis;

    public ChartResolution(long stepMillis) {
        this.stepMillis = stepMillis;
    }
}
