/*
 * Holds one static weak-keyed map, whose entries vanish once their key is no longer strongly
 * reachable.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * Views tracked while they are alive, each with its own data; entries go with their view.
 */
public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
