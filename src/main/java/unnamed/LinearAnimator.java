/*
 * Shares LazyHolder's sentinel scheme without locking: initializer must be set before the first
 * getValue, is cleared after it returns, and a null result is cached like any other.
 */
package unnamed;

/**
 * A value computed on first use with no thread safety at all, for values used on one thread.
 */
public final class LinearAnimator implements Animator2 {
    public Provider initializer;
    public Object value = StringAdapter.UNINITIALIZED;

    @Override
    public Object getValue() {
        if (value == StringAdapter.UNINITIALIZED) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != StringAdapter.UNINITIALIZED;
    }
}
