/*
 * Wraps a double as an orderable value that sorts first by its type id 17 and then by its number.
 */
package unnamed;

public final class DoubleValue implements Prioritized {
    public final double value;

    public DoubleValue(double d) {
        this.value = d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DoubleValue)) {
            return false;
        }
        // Raw-bit equality treats 0.0 and -0.0 as different and the same NaN bit pattern as equal,
        // which keeps it consistent with hashCode.
        return Double.doubleToRawLongBits(this.value) == Double.doubleToRawLongBits(((DoubleValue) obj).value);
    }

    @Override
    public final int getTypeId() {
        return 17;
    }

    @Override
    public final int hashCode() {
        long doubleToRawLongBits = Double.doubleToRawLongBits(this.value);
        return (int) (doubleToRawLongBits ^ (doubleToRawLongBits >>> 32));
    }

    @Override
    public final int compareTo(Object obj) {
        Prioritized prioritized = (Prioritized) obj;
        int compareInts = Comparisons.compareInts(17, prioritized.getTypeId());
        // An equal type id is taken to mean another DoubleValue; Double.compare orders -0.0 below
        // 0.0 and NaN above everything else.
        return compareInts == 0 ? Double.compare(this.value, ((DoubleValue) prioritized).value) : compareInts;
    }
}
