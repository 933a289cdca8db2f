/*
 * Registry with two adapter maps keyed by class. The constructor and registerAdapter each put a
 * type in one map and remove it from the other, so through these calls a type sits in at most one
 * map.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements AdapterConfig {
    public static final MapEntryEncoder defaultAdapter = new MapEntryEncoder(0);
    public static final ValueAdapter stringAdapter = new ValueAdapter(0);
    public static final ValueAdapter booleanAdapter = new ValueAdapter(1);
    public static final DateAdapter dateAdapter = new DateAdapter();
    public final HashMap adapters = new HashMap();
    public final HashMap deferredAdapters = new HashMap();
    public final MapEntryEncoder fallbackAdapter = defaultAdapter;
    public boolean nullSafe = false;

    public TypeAdapterRegistry() {
        // String, Boolean and Date start out with the shared built-in adapters in
        // deferredAdapters.
        deferredAdapters.put(String.class, stringAdapter);
        adapters.remove(String.class);
        deferredAdapters.put(Boolean.class, booleanAdapter);
        adapters.remove(Boolean.class);
        deferredAdapters.put(Date.class, dateAdapter);
        adapters.remove(Date.class);
    }

    public final AdapterConfig registerAdapter(Class type, Configurator adapter) {
        adapters.put(type, adapter);
        deferredAdapters.remove(type);
        // Returns this so registrations can be chained; registering the same type again replaces
        // the earlier adapter.
        return this;
    }
}
