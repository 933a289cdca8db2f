/*
 * An immutable pair of ints made only through create. It has no equals or hashCode, so two pairs
 * compare by identity.
 */
package unnamed;

/**
 * Two ints read together, such as a width and a height.
 */
public final class SizedPair {
    public final int first;
    public final int second;

    private SizedPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static SizedPair create(int first, int second) {
        return new SizedPair(first, second);
    }
}
