/*
 * Two singleton bounds for unbounded ranges. BELOW_ALL compares lower than every value and every
 * other bound, and ABOVE_ALL compares higher. Each may only be printed on its own side of a range.
 */
package unnamed;

/**
 * The cut below every value and the cut above every value.
 */
public final class InfiniteBound extends RangeBound {
    public static final InfiniteBound BELOW_ALL = new InfiniteBound(true);
    public static final InfiniteBound ABOVE_ALL = new InfiniteBound(false);
    public final boolean below;

    private InfiniteBound(boolean below) {
        super(null);
        this.below = below;
    }

    @Override
    public final boolean isLessThan(Comparable value) {
        // The cut below all lies under any value, so this is true for BELOW_ALL and false for
        // ABOVE_ALL, whatever the value.
        return this.below;
    }

    @Override
    public final void describeAsLowerBound(StringBuilder sb) {
        // Only BELOW_ALL may open a range; describing ABOVE_ALL as a lower bound throws
        // AssertionError.
        if (!this.below) {
            throw new AssertionError();
        }
        sb.append("(-\u221e");
    }

    @Override
    public final void describeAsUpperBound(StringBuilder sb) {
        if (this.below) {
            throw new AssertionError();
        }
        sb.append("+\u221e)");
    }

    @Override
    public final int compareBound(RangeBound other) {
        if (other == this) {
            return 0;
        }
        // The private constructor allows only two instances, so any other bound ranks above
        // BELOW_ALL and below ABOVE_ALL.
        return this.below ? -1 : 1;
    }

    @Override
    public final String toString() {
        return this.below ? "-\u221e" : "+\u221e";
    }
}
