/*
 * Immutable pair of two ints, offered as a PairValue.
 */
package unnamed;

public final class IntPair implements PairValue {
    public final int first;
    public final int second;

    public IntPair(final int first, final int second) {
        this.first = first;
        this.second = second;
    }
}
