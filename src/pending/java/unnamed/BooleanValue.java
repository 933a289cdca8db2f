/*
 * A boolean Resource with type index 31. compareTo orders first by type index against any other
 * Resource, then, among BooleanValues, puts false before true.
 */
package unnamed;

public final class BooleanValue implements Resource {

    /**
     * These are shared instances, but the constructor is public, so equality must go by value
     * rather than identity.
     */
    public static final BooleanValue TRUE = new BooleanValue(true);
    public static final BooleanValue FALSE = new BooleanValue(false);

    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final int getTypeIndex() {
        return 31;
    }

    @Override
    public final int compareTo(Object o) {
        Resource that = (Resource) o;
        // Only equal type indexes reach the BooleanValue cast below.
        int diff = Exceptions.compareInts(getTypeIndex(), that.getTypeIndex());
        if (diff != 0)
            return diff;

        BooleanValue thatValue = (BooleanValue) that;
        if (value == thatValue.value)
            return 0;
        else if (value)
            return 1;
        else
            return -1;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof BooleanValue && value == ((BooleanValue) o).value;
    }

    @Override
    public final int hashCode() {
        // Gives 1 for true and 0 for false, matching equals, which compares value alone.
        return (value ? 1 : 0);
    }
}
