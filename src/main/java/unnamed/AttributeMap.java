/*
 * Wraps a map so that lookups compare keys by identity. A non-empty map that is not an
 * IdentityHashMap is copied into one, while an empty map is kept as given.
 */
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Attributes by key; keys are compared by identity.
 */
public final class AttributeMap {
    public static final AttributeMap EMPTY = new AttributeMap(Collections.emptyMap());

    public final Map data;

    public AttributeMap(Map data) {
        this.data = data instanceof IdentityHashMap || data.isEmpty() ? data : new IdentityHashMap(data);
    }
}
