/*
 * Uses double-checked locking: the volatile sentinel check skips the lock once a value exists.
 */
package unnamed;

/**
 * A value computed on first use under a lock, so the initializer runs once even when several
 * threads ask at the same time; the initializer is dropped once it has run.
 */
public final class LazyHolder implements Animator2 {
    private Provider initializer;
    private volatile Object value = StringAdapter.UNINITIALIZED;

    public LazyHolder(Provider initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        // Reading the volatile field once into a local avoids a second volatile read on the fast
        // path.
        Object current = value;
        if (current != StringAdapter.UNINITIALIZED) {
            return current;
        }
        synchronized (this) {
            if (value == StringAdapter.UNINITIALIZED) {
                // A null result is stored and counts as initialized, since the sentinel marks the
                // empty state; if invoke throws, the value stays empty and the next call retries.
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != StringAdapter.UNINITIALIZED;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
