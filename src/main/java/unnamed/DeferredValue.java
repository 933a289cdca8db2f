/*
 * Forwards calls along a chain of DeferredValue delegates: dispose and clear only recurse until
 * the delegate is not a DeferredValue, while subscribe follows the chain to its end.
 */
package unnamed;

import java.util.HashSet;

public final class DeferredValue {
    public volatile Object delegate;

    public final void dispose() {
        Object obj = this.delegate;
        Object local = null;
        if (obj instanceof DeferredValue) {
            local = obj;
        }
        DeferredValue dv = (DeferredValue)local;
        if (dv != null) {
            dv.dispose();
        }
    }

    public final LazyCache subscribe(CacheKey key) {
        Object up = this.delegate;
        if (up instanceof DeferredValue) {
            return ((DeferredValue)up).subscribe(key);
        }
        // The chain's end must be a LazyValue; the new cache gets an empty HashSet and a MultiTask
        // callback tied to the key.
        final LazyValue source = (LazyValue)up;
        LazyCache c = new LazyCache();
        c.provider = new HashSet();
        source.addCallback(new MultiTask(16, c, key));
        return c;
    }

    public final void clear() {
        Object obj = this.delegate;
        Object local = null;
        if (obj instanceof DeferredValue) {
            local = obj;
        }
        DeferredValue dv = (DeferredValue)local;
        if (dv != null) {
            dv.clear();
        }
    }
}
