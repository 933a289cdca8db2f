/*
 * Holds the state all generated messages share: a class-to-default-instance registry, a size memo
 * and a mutability flag; subclasses answer numbered requests through dynamicMethod, which
 * newMutableInstance (request 4) and isInitialized (request 1) call.
 */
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

    // A new message is mutable until it is built or registered as a default instance
    private boolean mutable = true;

    public abstract Object dynamicMethod(int method);

    public static void registerDefault(Class<?> type, GeneratedMessageLite instance) {
        // The instance is frozen before the put, so any thread that finds it in the concurrent map
        // already sees it immutable; a second registration for the same class replaces the first.
        instance.markImmutable();
        defaultInstances.put(type, instance);
    }

    public boolean isMutable() {
        return mutable;
    }

    public void markImmutable() {
        mutable = false;
    }

    public GeneratedMessageLite newMutableInstance() {
        return (GeneratedMessageLite) dynamicMethod(4);
    }

    /**
     * Whether the message has all its required fields, as its dynamic method reports it
     * (1: yes, 0: no); the messages here answer it without a memo, so shouldMemoize changes nothing.
     */
    public static boolean isInitialized(GeneratedMessageLite message, boolean shouldMemoize) {
        // Unboxes the reply, so the dynamic method must return a Byte here; any value other than 1
        // counts as not initialized.
        return ((Byte) message.dynamicMethod(1)) == 1;
    }
}
