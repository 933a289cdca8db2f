/*
 * Process-wide string interning cache: canonicalize returns one shared instance per distinct
 * string value, using String.intern and a concurrent map. Once the map holds 180 entries it is
 * emptied, not trimmed. A null argument fails, because ConcurrentHashMap rejects null keys.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class StringCache extends ConcurrentHashMap {

    public static final StringCache INSTANCE = new StringCache();

    public final Object lock;

    public StringCache() {
        super(180, 0.8f, 4);
        this.lock = new Object();
    }

    public final String canonicalize(final String s) {
        final String cached = (String) get(s);
        if (cached != null) {
            return cached;
        }
        // Once full, the whole cache is dropped instead of evicting single entries
        if (size() >= 180) {
            synchronized (this.lock) {
                // Checked again under the lock, so threads that passed the first check together
                // clear the map only once.
                if (size() >= 180) {
                    clear();
                }
            }
        }
        final String interned = s.intern();
        put(interned, interned);
        return interned;
    }
}
