/*
 * A comparator that orders values by their own compareTo, with one shared instance in
 * NATURAL_ORDER.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class NaturalOrderComparator2 implements Comparator, Serializable {

    public static final NaturalOrderComparator2 NATURAL_ORDER = new NaturalOrderComparator2();

    @Override
    public final int compare(Object left, Object right) {
        // Both arguments must implement Comparable, or the cast throws ClassCastException; a null
        // left argument throws NullPointerException.
        return ((Comparable) left).compareTo((Comparable) right);
    }

    @Override
    public final boolean equals(Object object) {
        // Every instance of this exact class counts as equal, which matches the fixed hash code
        // below.
        return this == object || object != null && object.getClass().equals(NaturalOrderComparator2.class);
    }

    @Override
    public final int hashCode() {
        return 1769708912;
    }

}
