/*
 * Maps classes to dense int ids: a class's first request takes the next counter value.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.reflect.KClass;

/**
 * Gives each class a small int id, the same id on every call; ids count up from zero.
 */
public final class IdRegistry {
    public final ConcurrentHashMap<KClass, Integer> ids;
    public final AtomicInteger nextId = new AtomicInteger();

    public IdRegistry(int initialCapacity) {
        this.ids = new ConcurrentHashMap<>(initialCapacity);
    }

    public final int getId(KClass type) {
        // computeIfAbsent runs the counter at most once per key, so threads racing on a new class
        // share one id; e.g. A, B, A gives 0, 1, 0.
        return this.ids.computeIfAbsent(type, key -> this.nextId.getAndIncrement());
    }
}
