/*
 * Keeps services in one map under QualifiedKey, so lookups by class and by key read the same
 * entries, and an absent key gives null. For events, callers fill the public fields, then build
 * checks transportName, payload and metadata and passes all six values to Event; code may stay
 * null and both times stay 0 unless set.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Two roles. As a component container: the services a factory is built from, looked up by class
 * or by qualified key; whoever builds the container puts the services in. As an event builder:
 * the fields of a transport Event, set one by one, then build().
 */
public class Container {
    public final Map<QualifiedKey, Object> services = new HashMap<>();

    public String transportName;
    public Integer code;
    public Payload payload;
    public long eventTimeMs;
    public long uptimeMs;
    public Map<String, String> metadata;

    /**
     * Creates the map on first use, so build fails until a metadata entry has been added or the
     * field has been set; a repeated name overwrites the earlier value.
     */
    public Container addMetadata(String name, String value) {
        if (metadata == null) {
            metadata = new HashMap<>();
        }
        metadata.put(name, value);
        return this;
    }

    public Event build() {
        if (transportName == null || payload == null || metadata == null) {
            throw new IllegalStateException("Missing required properties:" + (transportName == null ? " transportName" : "")
                    + (payload == null ? " encodedPayload" : "") + (metadata == null ? " autoMetadata" : ""));
        }
        return new Event(transportName, code, payload, eventTimeMs, uptimeMs, metadata);
    }

    public Object get(Class type) {
        return get(QualifiedKey.of(type));
    }

    public Object get(QualifiedKey key) {
        return services.get(key);
    }

    /** Every service bound under the key; a bound collection gives its members. */
    public Set getSet(QualifiedKey key) {
        Object value = services.get(key);
        if (value == null) {
            return new HashSet();
        }
        // A stored Set comes back itself, so changes made through it reach the container; any
        // other value comes back in a new one-element set.
        return value instanceof Set ? (Set) value : new HashSet(java.util.Collections.singleton(value));
    }

    /** Looks the service up only when asked, so it may be put in after the call. */
    public Supplier2 getProvider(Class type) {
        return () -> get(type);
    }

    public Object getDeferred(QualifiedKey key) {
        return get(key);
    }
}
