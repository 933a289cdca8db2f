/*
 * Maps the sign of compareTo to LESS, GREATER or NATURAL; comparing 2 with 5 gives LESS.
 */
package unnamed;

public final class ComparisonOrder extends Ordering2
{
    @Override
    public final Ordering2 compareWith(final Comparable o, final Comparable comparable) {
        final int compareTo = o.compareTo(comparable);
        if (compareTo < 0) {
            return Ordering2.LESS;
        }
        if (compareTo > 0) {
            return Ordering2.GREATER;
        }
        // Equal values give NATURAL.
        return Ordering2.NATURAL;
    }

    @Override
    public final int getSign() {
        return 0;
    }
}
