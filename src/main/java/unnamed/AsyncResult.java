package unnamed;

/**
 * The deferred result type of NetworkService's methods.
 */
public interface AsyncResult<T> {
}
