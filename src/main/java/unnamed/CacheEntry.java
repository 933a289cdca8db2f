/*
 * Holds one mutable, untyped HashMap that is created with the entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** One entry of a cache: what it stores, keyed by the value it was made for. */
public final class CacheEntry {
    public final Map store = new HashMap();
}
