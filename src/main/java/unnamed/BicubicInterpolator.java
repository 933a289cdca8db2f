/*
 * times, values and tangents are parallel arrays set from outside, indexed [sample][dimension].
 * position evaluates the Hermite segment holding time, and slope gives its derivative. timePoints
 * returns the times array itself, not a copy.
 */
package unnamed;

/**
 * Cubic Hermite segments through the samples with the given tangents (made monotone by
 * ColorSpace.createInterpolator); outside the samples the curve goes on straight along the end
 * tangent.
 */
public final class BicubicInterpolator extends CurveInterpolator {
    public double[] times;
    public double[][] values;
    public double[][] tangents;

    @Override
    public double position(double time, int dimension) {
        int last = times.length - 1;
        // Beyond the ends the curve is linear: a first sample at time 0 with value 5 and tangent 2
        // gives 3 at time -1.
        if (time <= times[0]) {
            return values[0][dimension] + (time - times[0]) * tangents[0][dimension];
        }
        if (time >= times[last]) {
            return values[last][dimension] + (time - times[last]) * tangents[last][dimension];
        }
        int index = segment(times, time);
        // times must be strictly increasing, because equal neighbours would make step 0 and the
        // division below give NaN or infinity.
        double step = times[index + 1] - times[index];
        double x = (time - times[index]) / step;
        double x2 = x * x;
        double x3 = x2 * x;
        // Tangents are per unit time while x runs from 0 to 1 over the segment, hence the factor
        // step. Values 0 and 1 with zero tangents give 0.5 at x = 0.5.
        return (2 * x3 - 3 * x2 + 1) * values[index][dimension]
                + (x3 - 2 * x2 + x) * step * tangents[index][dimension]
                + (-2 * x3 + 3 * x2) * values[index + 1][dimension]
                + (x3 - x2) * step * tangents[index + 1][dimension];
    }

    @Override
    public double slope(double time, int dimension) {
        int last = times.length - 1;
        if (time <= times[0]) {
            return tangents[0][dimension];
        }
        if (time >= times[last]) {
            return tangents[last][dimension];
        }
        int index = segment(times, time);
        double step = times[index + 1] - times[index];
        double x = (time - times[index]) / step;
        double x2 = x * x;
        // Dividing by step turns the slope per x into one per unit time, and at x = 0 this reduces
        // to tangents[index].
        return ((6 * x2 - 6 * x) * values[index][dimension]
                + (3 * x2 - 4 * x + 1) * step * tangents[index][dimension]
                + (-6 * x2 + 6 * x) * values[index + 1][dimension]
                + (3 * x2 - 2 * x) * step * tangents[index + 1][dimension]) / step;
    }

    @Override
    public double[] timePoints() {
        return times;
    }
}
