/*
 * Size-bounded cache: put adds each item's getSize to currentSize, and trimToSize then removes
 * entries from the front of an access-ordered LinkedHashMap until the total fits, passing each
 * removed or replaced value to onItemEvicted.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    /**
     * true selects access order, so get also moves an entry to the end and away from eviction.
     */
    public final LinkedHashMap<T, Y> map = new LinkedHashMap<>(100, 0.75f, true);
    public long currentSize = 0;
    public final long maxSize;

    public LruCache(long size) {
        this.maxSize = size;
    }

    public int getSize(Y item) {
        return 1;
    }

    public void onItemEvicted(T key, Y item) {
    }

    public final synchronized Y get(T key) {
        return this.map.get(key);
    }

    public final synchronized Y put(T key, Y item) {
        long itemSize = getSize(item);
        // An item as large as maxSize is never stored; it goes straight to onItemEvicted, and any
        // earlier value under the key stays.
        if (itemSize >= this.maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        if (item != null) {
            this.currentSize += itemSize;
        }
        Y result = this.map.put(key, item);
        if (result != null) {
            this.currentSize -= getSize(result);
            if (!result.equals(item)) {
                onItemEvicted(key, result);
            }
        }
        trimToSize(this.maxSize);
        return result;
    }

    public final synchronized void trimToSize(long size) {
        // Evicts least recently used entries first
        while (this.currentSize > size) {
            Iterator<Map.Entry<T, Y>> iterator = this.map.entrySet().iterator();
            Map.Entry<T, Y> last = iterator.next();
            Y toRemove = last.getValue();
            this.currentSize -= getSize(toRemove);
            T key = last.getKey();
            iterator.remove();
            onItemEvicted(key, toRemove);
        }
    }
}
