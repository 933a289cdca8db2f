/*
 * Forwards errors to sink, which must hold an ErrorSink before onError runs, or the cast fails.
 */
package unnamed;

/**
 * One name, several roles. As an error handler it hands each error to its sink (an ErrorSink). As
 * a session's attributes (NotificationUtils2.createSession) it is only passed on.
 */
public final class LazyPenDetails {
    public Object sink;

    public void onError(Throwable t) {
        ((ErrorSink) this.sink).onError(t);
    }
}
