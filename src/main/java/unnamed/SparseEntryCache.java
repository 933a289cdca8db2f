/*
 * Lazily creates and keeps one SlidingWindow per int id; entries must be assigned before
 * getOrCreate, and count is not touched here.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseEntryCache {
    public SparseArray entries;
    public int count;

    public final SlidingWindow getOrCreate(int id) {
        SparseArray map = this.entries;
        SlidingWindow it = (SlidingWindow)map.get(id);
        if (it == null) {
            it = new SlidingWindow();
            map.put(id, it);
        }
        return it;
    }
}
