/*
 * Computes a value on demand through the initializer Provider and keeps it behind a soft
 * reference. The garbage collector may then drop the value, and a later invoke recomputes it.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftLazyValue extends AppHelpers implements Provider {
    public final Provider initializer;
    /**
     * Volatile so that a reference written on one thread is seen by others; with no locking, two
     * racing threads may both run the initializer.
     */
    public volatile SoftReference<Object> softValue;

    /**
     * A non-null obj seeds the cache; a null initializer is rejected at once.
     */
    public SoftLazyValue(Object obj, Provider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
        }
        this.softValue = null;
        this.initializer = provider;
        if (obj != null) {
            this.softValue = new SoftReference<>(obj);
        }
    }

    @Override
    public Object invoke() {
        Object obj;
        SoftReference<Object> softReference = this.softValue;
        // A cached null is stored as the shared marker object
        Object nullMarker = AppHelpers.NULL_VALUE;
        // No reference yet and a reference cleared by the collector both fall through to
        // recomputing.
        if (softReference != null && (obj = softReference.get()) != null) {
            if (obj != nullMarker) {
                return obj;
            }
            return null;
        }
        Object invoke = this.initializer.invoke();
        // A null result is stored as the marker, so it is not recomputed on every call while the
        // reference survives.
        this.softValue = new SoftReference<>(invoke != null ? invoke : nullMarker);
        return invoke;
    }
}
