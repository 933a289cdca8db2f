/*
 * Represents an interval of comparable values between a lower and an upper RangeBound, and also
 * serves as a ValuePredicate through apply. The constructor rejects inverted or impossible bound
 * pairs. contains decides membership by asking each bound through isLessThan. equals, hashCode and
 * toString are all built from the two bounds.
 */
package unnamed;

import java.util.Objects;

public final class ComparableRange extends RangeBase implements ValuePredicate {
    /**
     * Spans every value, running from the bound below everything to the bound above everything.
     */
    public static final ComparableRange ALL = new ComparableRange(InfiniteBound.BELOW_ALL, InfiniteBound.ABOVE_ALL);

    public final RangeBound lowerBound;
    public final RangeBound upperBound;

    public ComparableRange(RangeBound lower, RangeBound upper) {
        this.lowerBound = lower;
        Objects.requireNonNull(upper);
        this.upperBound = upper;
        // Rejects a lower bound ordered after the upper one, a range starting above everything,
        // and a range ending below everything; the message renders the bounds the same way
        // toString does.
        if (lower.compareBound(upper) > 0 || lower == InfiniteBound.ABOVE_ALL || upper == InfiniteBound.BELOW_ALL) {
            StringBuilder sb = new StringBuilder(16);
            lower.describeAsLowerBound(sb);
            sb.append("..");
            upper.describeAsUpperBound(sb);
            throw new IllegalArgumentException("Invalid range: " + sb.toString());
        }
    }

    public static ComparableRange empty() {
        return new ComparableRange(new ExclusiveAboveBound(0), new ExclusiveAboveBound(0));
    }

    @Override // unnamed.ValuePredicate
    public final boolean apply(Object obj) {
        // Non-Comparable input fails at the cast, and null input fails in contains.
        return contains((Comparable<?>) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ComparableRange)) {
            return false;
        }
        ComparableRange comparableRange = (ComparableRange) obj;
        return this.lowerBound.equals(comparableRange.lowerBound) && this.upperBound.equals(comparableRange.upperBound);
    }

    public final boolean contains(Comparable<?> comparable) {
        Objects.requireNonNull(comparable);
        // A value is inside when the lower bound lies below it and the upper bound does not.
        return this.lowerBound.isLessThan(comparable) && !this.upperBound.isLessThan(comparable);
    }

    public final int hashCode() {
        // Combines both bound hashes with the 31 multiplier, matching equals, which compares both
        // bounds.
        return this.upperBound.hashCode() + (this.lowerBound.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder(16);
        this.lowerBound.describeAsLowerBound(sb);
        sb.append("..");
        this.upperBound.describeAsUpperBound(sb);
        return sb.toString();
    }
}
