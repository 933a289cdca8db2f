/*
 * A mutable range with public fields, reused and rewritten during the search.
 */
package unnamed;

/**
 * A range of the diff search in NotificationUtils2.computeDiff: old list positions a..b and new
 * list positions c..d (ends exclusive).
 */
public final class sB {
    public int a;
    public int b;
    public int c;
    public int d;

    /** How many new-list items the range holds. */
    public int a() {
        // Ends are exclusive: old 2..5 and new 1..4 give b() 3 and a() 3.
        return d - c;
    }

    /** How many old-list items the range holds. */
    public int b() {
        return b - a;
    }
}
