/*
 * Wraps an object array so it can act as a map key, comparing element by element and caching the
 * hash.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectArrayKey
{
    public int hashCache;
    public final Object[] values;

    public ObjectArrayKey(final Object... values) {
        this.values = values;
    }

    @Override
    public final boolean equals(final Object o) {
        return Arrays.equals(this.values, ((ObjectArrayKey)o).values);
    }

    @Override
    public final int hashCode() {
        // 0 also means "not computed yet", so a key whose hash really is 0 recomputes it on every
        // call.
        if (this.hashCache == 0) {
            final Object[] values = this.values;
            int hashCache = 0;
            for (int length = values.length, i = 0; i < length; ++i) {
                final Object o = values[i];
                // Null elements are skipped rather than mixed in. For (2, null, 3) the result is
                // 2, then 3 + 2 * 7 = 17.
                if (o != null) {
                    hashCache = o.hashCode() + hashCache * 7;
                }
            }
            this.hashCache = hashCache;
        }
        return this.hashCache;
    }
}
