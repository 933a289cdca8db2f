/*
 * A lazy single-value cache around a ValueProvider, using double-checked locking on a volatile
 * flag.
 */
package unnamed;

/**
 * Wraps a provider so that its value is made once, on first use, and then reused.
 */
public final class Memoizer<T> implements ValueProvider<T> {
    private final ValueProvider<T> provider;
    /**
     * value is written before made becomes true, so a thread that sees made as true also sees the
     * value. A null result is cached too.
     */
    private volatile boolean made;
    private T value;

    private Memoizer(ValueProvider<T> provider) {
        this.provider = provider;
    }

    /**
     * An already memoized provider is returned as it is, so wrapping twice adds no second layer.
     */
    public static <T> ValueProvider<T> of(ValueProvider<T> provider) {
        if (provider instanceof Memoizer) {
            return provider;
        }
        return new Memoizer<>(provider);
    }

    @Override
    public T get() {
        if (!made) {
            synchronized (this) {
                if (!made) {
                    // If get throws, made stays false and the next call tries again.
                    value = provider.get();
                    made = true;
                }
            }
        }
        return value;
    }
}
