/*
 * Builds either an inner node with 256 child slots or a leaf that holds a value and its bit count.
 */
package unnamed;

public final class IndexedCache {
    public final Object[] children;
    public final int value;
    public final int bitCount;

    public IndexedCache(int value, int bits, int kind) {
        this.children = null;
        this.value = value;
        // Keeps only the low three bits, so both 0 and 8 give a bit count of 8, and 11 gives 3.
        bits &= 7;
        this.bitCount = bits == 0 ? 8 : bits;
    }

    public IndexedCache(int kind) {
        this.children = new IndexedCache[256];
        this.value = 0;
        this.bitCount = 0;
    }
}
