/*
 * Represents one sample as a constant curve, for any requested time.
 */
package unnamed;

/**
 * The curve of a single sample: the same values at every time, with no slope.
 */
public final class LinearInterpolator2 extends CurveInterpolator {
    public double time;
    public double[] values;

    @Override
    public double position(double time, int dimension) {
        // time is ignored; dimension indexes values directly.
        return values[dimension];
    }

    @Override
    public double slope(double time, int dimension) {
        return 0.0D;
    }

    @Override
    public double[] timePoints() {
        // A new one-element array on each call.
        return new double[]{time};
    }
}
