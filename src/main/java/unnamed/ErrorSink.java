/*
 * A one-method callback that takes each Throwable an error handler passes on.
 */
package unnamed;

/**
 * Where an error handler (LazyPenDetails) hands the errors it is given.
 */
public interface ErrorSink {
    void onError(Throwable t);
}
