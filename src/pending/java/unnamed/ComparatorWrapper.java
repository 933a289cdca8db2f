/*
 * Wraps a Comparator as an Ordering, with compare delegating to it directly. equals, hashCode and
 * toString all follow the wrapped comparator, so two wrappers around equal comparators are equal
 * and hash alike. A null comparator is rejected in the constructor, so no later call meets one.
 * Serialization works only when the wrapped comparator is itself serializable.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorWrapper extends Ordering implements Serializable {
    public final Comparator comparator;

    public ComparatorWrapper(Comparator comparator) {
        if (comparator == null) {
            throw new NullPointerException();
        } else {
            this.comparator = comparator;
        }
    }

    @Override
    public final int compare(Object left, Object right) {
        return this.comparator.compare(left, right);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ComparatorWrapper) {
            ComparatorWrapper that = (ComparatorWrapper) object;
            return this.comparator.equals(that.comparator);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
