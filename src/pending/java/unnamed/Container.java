package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The services a component factory is built from, looked up by class or by qualified key. Whoever
 * builds the container puts the services in.
 */
public class Container {
    public final Map<QualifiedKey, Object> services = new HashMap<>();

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
