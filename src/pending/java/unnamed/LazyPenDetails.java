package unnamed;

/**
 * One name, several roles. As an error handler it hands each error to its sink (an ErrorSink). As
 * the pen SDK's holder, current is made on the first initialize() and its sdk is the SDK's work
 * queue (an ActionQueue). As a session's attributes (NotificationUtils2.createSession) it is only
 * passed on.
 */
public final class LazyPenDetails {
    public static LazyPenDetails current;
    public Object sdk;
    public Object sink;

    public static synchronized void initialize() {
        if (current == null) {
            LazyPenDetails details = new LazyPenDetails();
            details.sdk = new ActionQueue();
            current = details;
        }
    }

    public void onError(Throwable t) {
        ((ErrorSink) this.sink).onError(t);
    }
}
