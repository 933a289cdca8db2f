/*
 * Models a cut between range values. Each subclass decides which values lie above it and writes
 * its own end of a range description, and compareBound orders a finite cut against any other.
 */
package unnamed;

/**
 * One end of a ComparableRange: a cut in the ordering of the values, either next to an endpoint or
 * below or above every value.
 */
public abstract class RangeBound {
    public final Comparable endpoint;

    public RangeBound(Comparable endpoint) {
        this.endpoint = endpoint;
    }

    /** True when the value lies above this cut. */
    public abstract boolean isLessThan(Comparable value);

    public abstract void describeAsLowerBound(StringBuilder sb);

    public abstract void describeAsUpperBound(StringBuilder sb);

    /**
     * Orders cuts: the infinite ones first or last, others by endpoint, and at one endpoint a cut
     * below it before a cut above it.
     */
    public int compareBound(RangeBound other) {
        // Both infinite cuts are checked first, so their endpoints are never compared.
        if (other == InfiniteBound.BELOW_ALL) {
            return 1;
        }
        if (other == InfiniteBound.ABOVE_ALL) {
            return -1;
        }
        int result = this.endpoint.compareTo(other.endpoint);
        if (result != 0) {
            return result;
        }
        // With equal endpoints, false sorts before true, so a cut that is not an
        // ExclusiveAboveBound comes first. Two cuts of the same kind at one endpoint compare as 0.
        return Boolean.compare(this instanceof ExclusiveAboveBound, other instanceof ExclusiveAboveBound);
    }
}
