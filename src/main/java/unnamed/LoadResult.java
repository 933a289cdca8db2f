/*
 * Keeps both fields as given. The constructor does not require exactly one of them to be non-null.
 */
package unnamed;

/**
 * The outcome of a load: a value, or the error that stopped it.
 */
public final class LoadResult {
    public final Object value;
    public final Throwable error;

    public LoadResult(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
