/*
 * Interpolates linearly over the public times and values arrays, with values indexed as
 * [sample][dimension]. Each call finds its segment through the inherited segment helper.
 */
package unnamed;

/**
 * Straight lines between the samples; before the first and after the last sample the end
 * segments go on.
 */
public final class SplineInterpolator extends CurveInterpolator {
    public double[] times;
    public double[][] values;

    @Override
    public double position(double time, int dimension) {
        int index = segment(times, time);
        double start = values[index][dimension];
        // position reuses slope on the same segment. For example, index 0 with times 0 and 2 and
        // values 0 and 4 gives slope 2, and at time 1 the value 2.
        return start + slope(time, dimension) * (time - times[index]);
    }

    @Override
    public double slope(double time, int dimension) {
        int index = segment(times, time);
        // index + 1 must be a valid sample, so at least two samples are needed. Equal neighbouring
        // times divide by zero and give infinity or NaN.
        return (values[index + 1][dimension] - values[index][dimension]) / (times[index + 1] - times[index]);
    }

    @Override
    public double[] timePoints() {
        return times;
    }
}
