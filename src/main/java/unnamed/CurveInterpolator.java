/*
 * Subclasses supply only position and slope for one dimension. The array forms fill every slot of
 * out, so the array's length decides how many dimensions are read, and the single-value forms read
 * dimension 0. segment finds the sample interval that holds a time. Every other inherited
 * operation throws an UnsupportedOperationException naming the concrete class.
 */
package unnamed;

/**
 * A curve through samples, as ColorSpace.createInterpolator builds it: position and slope at a
 * time, per dimension. ColorSpace's other roles (attachments, payloads, properties, item diffing,
 * requests) are not a curve's and refuse.
 */
public abstract class CurveInterpolator extends ColorSpace {
    @Override
    public void positions(double time, double[] out) {
        for (int dimension = 0; dimension < out.length; dimension++) {
            out[dimension] = position(time, dimension);
        }
    }

    @Override
    public void floatPositions(double time, float[] out) {
        for (int dimension = 0; dimension < out.length; dimension++) {
            // Each double is narrowed to float here, so any precision beyond float is lost.
            out[dimension] = (float) position(time, dimension);
        }
    }

    @Override
    public double position(double time) {
        return position(time, 0);
    }

    @Override
    public void slopes(double time, double[] out) {
        for (int dimension = 0; dimension < out.length; dimension++) {
            out[dimension] = slope(time, dimension);
        }
    }

    @Override
    public double slope(double time) {
        return slope(time, 0);
    }

    public abstract double position(double time, int dimension);

    public abstract double slope(double time, int dimension);

    /** Index of the segment holding time, clamped to the first and last segment. */
    public static int segment(double[] times, double time) {
        int index = 0;
        // Example with times {0, 1, 2, 3}: 1.5 gives 1; 1 gives 0 because the test is strict; 5
        // stops at the last segment, 2; and -1 gives 0. Fewer than three times always give 0.
        while (index < times.length - 2 && time > times[index + 1]) {
            index++;
        }
        return index;
    }

    private UnsupportedOperationException notACurve() {
        return new UnsupportedOperationException(getClass().getSimpleName() + " is a curve");
    }

    @Override
    public void attach(AttachmentHost host, Attachment attachment) {
        throw notACurve();
    }

    @Override
    public void detach(Attachment attachment) {
        throw notACurve();
    }

    @Override
    public void accept(Payload payload) {
        throw notACurve();
    }

    @Override
    public void setValue(Object target, float value) {
        throw notACurve();
    }

    @Override
    public float getValue(Object target) {
        throw notACurve();
    }

    @Override
    public Outcome handle(Request request, Options options) {
        throw notACurve();
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        throw notACurve();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        throw notACurve();
    }
}
