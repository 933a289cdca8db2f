/*
 * A mutable snake record with public fields.
 */
package unnamed;

/**
 * A snake of the diff search: from (a, b) to (c, d) in old/new list positions; e is true when it
 * was found searching backwards.
 */
public final class tB {
    public int a;
    public int b;
    public int c;
    public int d;
    public boolean e;

    /** The length of its diagonal part, the matching items. */
    public int a() {
        // A snake from (2,3) to (6,5) has 2 matching items: min(4, 2).
        return Math.min(c - a, d - b);
    }
}
