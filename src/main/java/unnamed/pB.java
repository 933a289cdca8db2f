/*
 * An immutable diagonal record.
 */
package unnamed;

/**
 * A diagonal of the diff: size items that match, from old position x and new position y. Its
 * index is x, so diagonals sort by old position (ItemComparator kind 6).
 */
public final class pB extends IndexedEntry {
    public final int x;
    public final int y;
    public final int size;

    public pB(int x, int y, int size) {
        // x doubles as the entry's index. Example: pB(3, 5, 2) covers old positions 3 to 4 and new
        // positions 5 to 6.
        super(x);
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
