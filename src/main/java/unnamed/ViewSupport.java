/*
 * Holds one static weak-keyed map whose entries go away once their view is collected.
 */
package unnamed;

/**
 * Per-view state kept beside the views.
 */
public final class ViewSupport {
    public static final java.util.WeakHashMap tagMap = new java.util.WeakHashMap();

    private ViewSupport() {
    }
}
