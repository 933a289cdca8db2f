/*
 * An insertion-ordered map that can be frozen: every mutator checks the mutable flag first and
 * throws UnsupportedOperationException once the flag is false. Null keys and values are refused,
 * and byte array values take part in equals and hashCode by content, not identity. EMPTY is a
 * shared frozen instance, and copy returns a mutable duplicate.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {
    /**
     * Only the no-argument constructor sets this to true; the map-copying constructor leaves it
     * false.
     */
    public boolean mutable;
    public static final ImmutableLinkedMap EMPTY = new ImmutableLinkedMap();

    public ImmutableLinkedMap() {
        this.mutable = true;
    }

    public ImmutableLinkedMap(Map source) {
        super(source);
    }

    public final void ensureMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * A byte array hashes from its length, folding in each signed byte with factor 31, and a
     * result of 0 becomes 1. For example, {1, 2} gives 2, then 63, then 1955, while an empty array
     * gives 0, reported as 1.
     */
    public static int hashOf(Object value) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            Charset charset = ProtoUtil.UTF8;
            int length = bytes.length;
            int hash = length;
            for (int i = 0; i < length; i++) {
                hash = hash * 31 + bytes[i];
            }
            // A zero content hash is reported as 1
            return hash != 0 ? hash : 1;
        } else if (value instanceof UnhashableValue) {
            throw new UnsupportedOperationException();
        } else {
            return value.hashCode();
        }
    }

    public final void clear() {
        this.ensureMutable();
        super.clear();
    }

    /**
     * Copying, even of the frozen EMPTY, returns a new mutable map.
     */
    public final ImmutableLinkedMap copy() {
        if (this.isEmpty()) {
            return new ImmutableLinkedMap();
        } else {
            ImmutableLinkedMap result = new ImmutableLinkedMap(this);
            result.mutable = true;
            return result;
        }
    }

    public final Set entrySet() {
        Set entries;
        if (this.isEmpty()) {
            entries = Collections.emptySet();
        } else {
            entries = super.entrySet();
        }

        return entries;
    }

    /**
     * Equal when other is a Map of the same size whose keys each map to an equal value, with byte
     * arrays compared by Arrays.equals. The loop returns false at the first missing key or
     * differing value.
     */
    public final boolean equals(Object other) {
        boolean result = false;
        if (other instanceof Map) {
            Map otherMap = (Map) other;
            boolean same;
            if (this != otherMap) {
                if (this.size() != otherMap.size()) {
                    same = false;
                } else {
                    Iterator iterator = this.entrySet().iterator();

                    do {
                        if (!iterator.hasNext()) {
                            return true;
                        }

                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!otherMap.containsKey(entry.getKey())) {
                            return false;
                        }

                        Object value = entry.getValue();
                        Object otherValue = otherMap.get(entry.getKey());
                        same = value instanceof byte[] && otherValue instanceof byte[] ? Arrays.equals((byte[]) value, (byte[]) otherValue) : value.equals(otherValue);
                    } while (same);

                    return false;
                }
            } else {
                same = true;
            }

            result = same;
        }

        return result;
    }

    /**
     * Sums hashOf(value) XOR hashOf(key) over all entries, so the result does not depend on entry
     * order and agrees with equals for byte array values.
     */
    public final int hashCode() {
        Iterator iterator = this.entrySet().iterator();

        int hash = 0;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int keyHash = hashOf(entry.getKey());
            hash += hashOf(entry.getValue()) ^ keyHash;
        }

        return hash;
    }

    public final Object put(Object key, Object value) {
        this.ensureMutable();
        Charset charset = ProtoUtil.UTF8;
        // getClass throws NullPointerException for a null key or value before anything is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    public final void putAll(Map source) {
        this.ensureMutable();
        // Every key and value is checked for null before the first insert, so a null anywhere
        // leaves the map unchanged.
        Iterator iterator = source.keySet().iterator();

        while (iterator.hasNext()) {
            Object key = iterator.next();
            Charset charset = ProtoUtil.UTF8;
            key.getClass();
            source.get(key).getClass();
        }

        super.putAll(source);
    }

    public final Object remove(Object key) {
        this.ensureMutable();
        return super.remove(key);
    }

    static {
        // This must run after construction, because the no-argument constructor sets the flag to
        // true.
        EMPTY.mutable = false;
    }
}
