/*
 * Holds the shared no-op IndexedAction; the private constructor prevents instances.
 */
package unnamed;

/**
 * Shared callbacks of the fetch chain.
 */
public final class Callbacks {
    /** The callback that does nothing. */
    public static final IndexedAction EMPTY = new IndexedAction(0);

    private Callbacks() {
    }
}
