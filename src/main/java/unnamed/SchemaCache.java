/*
 * A two-level lookup: the descriptor leads to an inner map, and the key leads to the value there.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data computed once per descriptor: map holds, for each descriptor, a map from cache key to value.
 */
public final class SchemaCache {
    public final Map<Object, Object> map = new ConcurrentHashMap<>(16);

    /**
     * Returns null both for an unknown descriptor and for a missing key.
     */
    public Object get(Object descriptor, Object key) {
        Map<?, ?> perDescriptor = (Map<?, ?>) map.get(descriptor);
        return perDescriptor == null ? null : perDescriptor.get(key);
    }
}
