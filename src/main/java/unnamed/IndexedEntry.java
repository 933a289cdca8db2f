/*
 * Base for entries that remember their insertion index so that a reordering can be undone.
 */
package unnamed;

/**
 * An entry kept with the index it was added at, so a sort can restore that order.
 */
public class IndexedEntry {
    public final int index;

    public IndexedEntry(int index) {
        this.index = index;
    }
}
