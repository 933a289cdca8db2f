/*
 * Copies the base map into a new IdentityHashMap, so puts never change the base. A put under a key
 * that is already there replaces its value.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Builds a new AttributeMap from an old one plus the entries put.
 */
public final class AttributesBuilder {
    private final Map data;

    public AttributesBuilder(int capacity, AttributeMap base) {
        // The expected size is at least the base map's, so copying the base entries does not force
        // a resize.
        this.data = new IdentityHashMap(Math.max(capacity, base.data.size()));
        this.data.putAll(base.data);
    }

    public AttributesBuilder put(AttributeKey key, Object value) {
        data.put(key, value);
        return this;
    }

    public AttributeMap build() {
        return new AttributeMap(data);
    }
}
