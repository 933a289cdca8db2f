/*
 * Stand-in for an internal event handler of the messaging SDK (package bo.app of com.braze, not
 * served). BrazeEventRelay forwards its SDK-internal kinds here; the app never subscribes those
 * kinds, so the handler only keeps the last event it was given.
 */
package bo.app;

public final class v0 {
    public jc last;

    public static void a(v0 handler, jc event) {
        handler.last = event;
    }
}
