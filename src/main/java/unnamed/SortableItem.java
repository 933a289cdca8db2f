/*
 * Orders items by a constant, so any two non-null items compare as equal (0).
 */
package unnamed;

public final class SortableItem implements Comparable {
    @Override
    public final int compareTo(Object any) {
        SortableItem s = (SortableItem) any;
        NullChecks.checkParameterNotNull(s, "other");
        return Integer.compare(2, 2);
    }
}
