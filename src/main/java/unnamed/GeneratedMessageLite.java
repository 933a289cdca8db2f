package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages: the memoized serialized size, the registry of default
 * instances by message class, and the per-message dynamic method.
 */
public abstract class GeneratedMessageLite {
    private static final Map<Class<?>, GeneratedMessageLite> defaultInstances = new ConcurrentHashMap<>();

    // -1 until the size has been computed once
    public int memoizedSerializedSize = -1;

    public abstract Object dynamicMethod(int method);

    public static void registerDefault(Class<?> type, GeneratedMessageLite instance) {
        defaultInstances.put(type, instance);
    }
}
