/*
 * Helpers shared by ResultFuture: casValue swaps its value field atomically, and complete wakes
 * every thread blocked on its lock monitor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Sets a ResultFuture's value once (compare-and-set) and wakes the threads waiting on it.
 */
public final class FutureState {
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    private FutureState() {
    }

    public static final class AtomicHelper {
        /**
         * The updater needs ResultFuture.value to be a volatile reference field, or building it
         * throws when this class loads.
         */
        private static final AtomicReferenceFieldUpdater<ResultFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(ResultFuture.class, Object.class, "value");

        public boolean casValue(ResultFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    public static void complete(ResultFuture future) {
        // notifyAll may only run while the monitor is held, hence the synchronized block on
        // future.lock.
        synchronized (future.lock) {
            future.lock.notifyAll();
        }
    }
}
