/*
 * Range bound sitting just above its endpoint: exclusive when it starts a range, inclusive when it
 * ends one.
 */
package unnamed;

public final class ExclusiveAboveBound extends RangeBound {

    public ExclusiveAboveBound(Comparable comparable) {
        super(comparable);
    }

    @Override
    public final void describeAsLowerBound(StringBuilder sb) {
        sb.append('(').append(this.endpoint);
    }

    @Override
    public final void describeAsUpperBound(StringBuilder sb) {
        sb.append(this.endpoint).append(']');
    }

    @Override
    public final boolean isLessThan(Comparable comparable) {
        ComparableRange comparableRange = ComparableRange.ALL;
        // True only when the endpoint is strictly below the value; with endpoint 5, the value 6
        // gives true and 5 gives false.
        if (this.endpoint.compareTo(comparable) < 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (~this.endpoint.hashCode());
    }

    @Override
    public final String toString() {
        // For endpoint 5 this prints /5\ .
        return "/" + this.endpoint + "\\";
    }
}
