/*
 * Compares elements by their natural Comparable order. Order 0 calls o.compareTo(o2), and any
 * other order swaps the operands to sort descending. ASCENDING and DESCENDING are shared
 * instances, and reversed returns the other one rather than building a new comparator.
 */
package unnamed;

import java.util.Comparator;

public final class ComparableComparator implements Comparator
{
    public static final ComparableComparator ASCENDING;
    public static final ComparableComparator DESCENDING;
    public final int order;

    static {
        ASCENDING = new ComparableComparator(0);
        DESCENDING = new ComparableComparator(1);
    }

    public ComparableComparator(final int order) {
        this.order = order;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.order) {
            default: {
                // Both arguments must implement Comparable, or the cast throws ClassCastException.
                return ((Comparable)o2).compareTo(o);
            }
            case 0: {
                return ((Comparable)o).compareTo(o2);
            }
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.order) {
            default: {
                return ComparableComparator.ASCENDING;
            }
            case 0: {
                return ComparableComparator.DESCENDING;
            }
        }
    }
}
