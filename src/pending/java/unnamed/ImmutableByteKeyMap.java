/*
 * LinkedHashMap that refuses changes unless isMutable is set, and that compares and hashes byte[]
 * values by content. Maps from the no-argument constructor are mutable, maps built from another
 * map are not, and mutableCopy returns an editable copy; EMPTY is a shared locked instance.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableByteKeyMap extends LinkedHashMap {
    public static final ImmutableByteKeyMap EMPTY;
    public boolean isMutable;

    public static int hashOf(Object obj) {
        if (obj instanceof byte[]) {
            // Byte arrays are hashed by content
            byte[] bArr = (byte[]) obj;
            Charset charset = Charsets3.DEFAULT_CHARSET;
            // The hash starts at the length and adds each byte as i*31 + b; for {1, 2} that is
            // 2*31+1 = 63, then 63*31+2 = 1955. A result of 0 becomes 1.
            int length = bArr.length;
            int i = length;
            for (int iB : bArr) {
                i = (i * 31) + iB;
            }
            return i == 0 ? 1 : i;
        } else if (obj instanceof SizeProvider) {
            // Objects of type SizeProvider cannot be hashed here and raise
            // UnsupportedOperationException.
            throw new UnsupportedOperationException();
        } else {
            return obj.hashCode();
        }
    }

    public final void checkMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    public final ImmutableByteKeyMap mutableCopy() {
        // An empty source uses the no-argument constructor, and either way the copy is made
        // mutable.
        ImmutableByteKeyMap map = isEmpty() ? new ImmutableByteKeyMap() : new ImmutableByteKeyMap((Map) this);
        map.isMutable = true;
        return map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        if (size() != map.size()) {
            return false;
        }
        boolean z = true;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                z = false;
            } else {
                Object value = entry.getValue();
                Object other = map.get(entry.getKey());
                // byte[] values are matched by content with Arrays.equals; other values use their
                // own equals.
                if ((value instanceof byte[]) && (other instanceof byte[])) {
                    z = Arrays.equals((byte[]) value, (byte[]) other);
                } else {
                    z = value.equals(other);
                }
            }
            if (!z) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            // Summing key hash XOR value hash per entry follows the Map hashCode rule while using
            // content hashes for byte arrays, to match equals.
            hashCode += hashOf(entry.getKey()) ^ hashOf(entry.getValue());
        }
        return hashCode;
    }

    @Override
    public final Set entrySet() {
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        Charset charset = Charsets3.DEFAULT_CHARSET;
        // getClass on key and value throws NullPointerException for null, so nulls are rejected;
        // checkMutable runs before that.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        // Every key and value is checked for null before super.putAll, so a null anywhere aborts
        // before any entry is added.
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Charset charset = Charsets3.DEFAULT_CHARSET;
            next.getClass();
            map.get(next).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    public ImmutableByteKeyMap() {
        this.isMutable = true;
    }

    public ImmutableByteKeyMap(Map map) {
        super(map);
    }

    static {
        ImmutableByteKeyMap immutableByteKeyMap = new ImmutableByteKeyMap();
        EMPTY = immutableByteKeyMap;
        immutableByteKeyMap.isMutable = false;
    }
}
