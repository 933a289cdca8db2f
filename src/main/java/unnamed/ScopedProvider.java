package unnamed;

/**
 * A lazy 'Provider' wrapper which only invokes the underlying provider
 * on the first call to get. All subsequent calls will return the cached
 * result from the first call.
 */
public final class ScopedProvider implements ValueProvider {
  public static final Object UNINITIALIZED = new Object();

  public volatile ValueProvider provider;
  public volatile Object instance;

  public static ValueProvider of(ValueProvider originalProvider) {
    // An already scoped provider is returned as is, so wrapping twice adds no second cache.
    if (originalProvider instanceof ScopedProvider) {
      return originalProvider;
    }

    ScopedProvider scopedProvider = new ScopedProvider();
    scopedProvider.instance = ScopedProvider.UNINITIALIZED;
    scopedProvider.provider = originalProvider;
    return scopedProvider;
  }

  @Override
  public Object get() {
    // Double-checked locking. The volatile read skips the lock once a value is cached.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // The lock is reentrant, so provider.get() may call back into this get and cache a value
          // first. The outer result must then be that same object.
          Object currentInstance = instance;

          if (currentInstance != UNINITIALIZED) {
            if (currentInstance != result) {
              throw new IllegalStateException(
                  "Scoped provider was invoked recursively returning different results: "
                      + currentInstance
                      + " & "
                      + result
                      + ". This is likely due to a circular dependency.");
            }
          }
          instance = result;

          // Release the underlying provider once its value is cached.
          provider = null;
        }
      }
    }
    return result;
  }
}
