/*
 * Map on top of ValueMap that grows once before a bulk insert. Its three views are created on
 * first request and cached in a single FastMapViews helper, so repeated entrySet, keySet or values
 * calls return the same view objects.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class FastMap extends ValueMap
    implements Map {

    /**
     * Lazily-instantiated views
     */
    public FastMapViews helper;

    public FastMap() {
    }

    public FastMap(int n) {
        super(n);
    }


    public FastMap(FastMap copyFrom) {
        addAll(copyFrom);
    }

    public void putAll(Map m) {
        /* Better have enough entries avail, up front; if not,
         * grow now
         */
        int needed = size + m.size();
        // Example: with 3 entries and a 5-entry argument, capacity grows to 8 before any put. Keys
        // already present are replaced rather than added, so capacity can exceed the final size.
        ensureCapacity(needed);
        // Each entry goes through put, so existing keys keep one slot with the new value.
        for (Entry e : (Set<Entry>) m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    /* Accessors: default implementation just uses helper
     * views...
     */

    @Override
    public Set entrySet() {
        // Created by whichever view method runs first, then shared by all three.
        if (helper == null) {
            helper = new FastMapViews(0, this);
        }
        CollectionViews views = helper;
        if (views.entrySetView == null) {
            // Mode 0 gives the entry view. keySet builds the same class with mode 1.
            views.entrySetView = new KeyOrEntrySet(views, 0);
        }
        return (KeyOrEntrySet) views.entrySetView;
    }

    @Override
    public Set keySet() {
        if (helper == null) {
            helper = new FastMapViews(0, this);
        }
        CollectionViews views = helper;
        if (views.keySetView == null) {
            views.keySetView = new KeyOrEntrySet(views, 1);
        }
        return (KeyOrEntrySet) views.keySetView;
    }

    @Override
    public Collection values() {
        if (helper == null) {
            helper = new FastMapViews(0, this);
        }
        CollectionViews views = helper;
        if (views.valuesView == null) {
            views.valuesView = new ValueCollection(views);
        }
        return (ValueCollection) views.valuesView;
    }

}
