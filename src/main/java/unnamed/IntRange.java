/*
 * Closed integer range built on kotlin's IntProgression whose equality and hash treat every empty
 * range as the same value.
 */
package unnamed;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    /**
     * Canonical empty range, since first 1 is above last 0.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Two empty ranges are equal whatever their bounds, e.g. 3..1 equals 5..0; otherwise
            // only first and last are compared.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                if (!(getFirst() == intRange.getFirst() && getLast() == intRange.getLast())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (!isEmpty()) {
            // Example: 2..5 hashes to 2*31+5 = 67, while every empty range hashes to -1, matching
            // equals.
            return (getFirst() * 31) + getLast();
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final String toString() {
        return getFirst() + ".." + getLast();
    }

    public IntRange(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
