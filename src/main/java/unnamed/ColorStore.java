/*
 * One shared ThreadLocal; each thread reads only its own value, null until set.
 */
package unnamed;

/** The per-thread scratch value of the resource lookups, as ResourcesCompat keeps one. */
public final class ColorStore {
    public static final ThreadLocal threadLocal = new ThreadLocal();

    private ColorStore() {
    }
}
