/*
 * Sorts country entries by name.
 */
package unnamed;

import java.util.Comparator;

/** Orders the picker's countries by name (kind 0, the only kind its callers use). */
public final class EntryComparator implements Comparator<Object> {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // kind is never consulted, and both arguments must be CountryEntry or the cast throws.
        // Names compare with String.compareTo, so uppercase letters sort before lowercase.
        return ((CountryEntry) first).name.compareTo(((CountryEntry) second).name);
    }
}
